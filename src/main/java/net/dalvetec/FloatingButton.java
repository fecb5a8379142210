package net.dalvetec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

/**
 * A floating button that slides out of view below its parent's bottom edge and back.
 */
public abstract class FloatingButton extends ImageButton
{
    private boolean visible = true;

    protected FloatingButton(Context context)
    {
        super(context);
    }

    protected FloatingButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void show()
    {
        slide(true, true, false);
    }

    public void hide()
    {
        slide(false, true, false);
    }

    /**
     * The listener that slides this button just before its next draw.
     */
    protected abstract ViewTreeObserver.OnPreDrawListener createPreDrawListener(boolean visible, boolean animate);

    /**
     * Slides the button when its state changes, or when forced. A button not laid out yet waits
     * for its next draw.
     */
    protected void slide(boolean visible, boolean animate, boolean force)
    {
        if (this.visible == visible && !force)
            return;
        this.visible = visible;

        int height = getHeight();
        if (height == 0 && !force)
        {
            ViewTreeObserver vto = getViewTreeObserver();
            if (vto.isAlive())
            {
                vto.addOnPreDrawListener(createPreDrawListener(visible, animate));
                return;
            }
        }

        int bottomMargin = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            bottomMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        int translationY = visible ? 0 : height + bottomMargin;
        if (animate)
            animate().translationY(translationY);
        else
            setTranslationY(translationY);
    }
}
