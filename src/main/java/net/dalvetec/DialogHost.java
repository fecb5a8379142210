package net.dalvetec;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that fits its window to the screen width before it is drawn.
 */
public class DialogHost extends Dialog
{
    private DialogPreDrawListener preDrawListener;

    public DialogHost(Context context, int theme)
    {
        super(context, theme);
    }

    @Override
    public void show()
    {
        super.show();
        if (this.preDrawListener == null)
        {
            this.preDrawListener = new DialogPreDrawListener(this);
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    void updateLayout()
    {
        Window window = getWindow();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if (window.getAttributes().width != width)
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
