package net.dalvetec;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * The app's alert dialog.
 */
public class yf extends AlertDialog
{
    public yf(Context context)
    {
        super(context);
    }

    public Button c(int which)
    {
        return getButton(which);
    }
}
