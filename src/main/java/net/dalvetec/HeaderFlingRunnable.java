package net.dalvetec;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * Moves the child along the behaviour's fling, one animation frame at a time.
 */
class HeaderFlingRunnable<V extends View> implements Runnable
{
    private final HeaderBehavior<V> behavior;
    private final CoordinatorLayout parent;
    private final V layout;

    HeaderFlingRunnable(HeaderBehavior<V> behavior, CoordinatorLayout parent, V layout)
    {
        this.behavior = behavior;
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void run()
    {
        if (this.behavior.scroller.computeScrollOffset())
        {
            this.behavior.scrollUnbounded(this.parent, this.layout, this.behavior.scroller.getCurrY());
            ViewHelper.postOnAnimation(this.layout, this);
        }
        else
        {
            this.behavior.onFlingFinished(this.parent, this.layout);
        }
    }
}
