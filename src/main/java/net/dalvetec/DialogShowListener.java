package net.dalvetec;

import android.content.DialogInterface;

import com.file.manager.fmelor.R;

import net.dalvetec.yf;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ColorButtonDialogFragment fragment;

    DialogShowListener(ColorButtonDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the dialog from the fragment, not the dialog argument. All three buttons get the same
     * color.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        // A failed cast, or a null dialog or button, is logged and the show goes on with the
        // default colors.
        try {
            {
                ((yf) fragment.getDialog()).c(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorCompat.getColor(app.core.runtime.AppContextHolder.getContext(), R.color.cb));
            }
            {
                ((yf) fragment.getDialog()).c(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorCompat.getColor(app.core.runtime.AppContextHolder.getContext(), R.color.cb));
            }
            {
                ((yf) fragment.getDialog()).c(DialogInterface.BUTTON_NEUTRAL).setTextColor(ColorCompat.getColor(app.core.runtime.AppContextHolder.getContext(), R.color.cb));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
