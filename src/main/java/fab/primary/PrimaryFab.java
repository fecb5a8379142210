package fab.primary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import net.dalvetec.FloatingButton;
import net.dalvetec.PrimaryFabPreDrawListener;

public class PrimaryFab extends FloatingButton
{
    public PrimaryFab(Context context)
    {
        super(context);
    }

    public PrimaryFab(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static void toggle(PrimaryFab view, boolean visible, boolean animate, boolean force)
    {
        view.slide(visible, animate, force);
    }

    @Override
    protected ViewTreeObserver.OnPreDrawListener createPreDrawListener(boolean visible, boolean animate)
    {
        return new PrimaryFabPreDrawListener(this, visible, animate);
    }
}
