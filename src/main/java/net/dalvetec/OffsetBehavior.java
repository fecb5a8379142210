package net.dalvetec;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the child's top offset from where its parent lays it out, across layouts.
 */
public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V>
{
    private V view;
    private int layoutTop;
    private int offset;

    public OffsetBehavior()
    {
    }

    public OffsetBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
    {
        parent.onLayoutChild(child, layoutDirection);
        this.view = child;
        this.layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
        applyOffset();
    }

    private void applyOffset()
    {
        if (this.view != null)
            this.view.offsetTopAndBottom(this.offset - (this.view.getTop() - this.layoutTop));
    }
}
