package fab.secondary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import net.dalvetec.FloatingButton;
import net.dalvetec.SecondaryFabPreDrawListener;

public class SecondaryFab extends FloatingButton
{
    public SecondaryFab(Context context)
    {
        super(context);
    }

    public SecondaryFab(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static void toggle(SecondaryFab view, boolean visible, boolean animate, boolean force)
    {
        view.slide(visible, animate, force);
    }

    @Override
    protected ViewTreeObserver.OnPreDrawListener createPreDrawListener(boolean visible, boolean animate)
    {
        return new SecondaryFabPreDrawListener(this, visible, animate);
    }
}
