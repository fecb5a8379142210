/*
 * Once the fragment's dialog is shown, gives its positive, negative and neutral buttons one shared
 * color, the same recoloring the static helper in ColorButtonDialogFragment performs.
 */
package net.dalvetec;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.file.manager.fmelor.R;

import app.core.runtime.AppContextHolder;

class DialogShowListener implements DialogInterface.OnShowListener {
    final ColorButtonDialogFragment fragment;

    DialogShowListener(ColorButtonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Any exception, such as the fragment's dialog not being an AlertDialog, is logged and
        // ends the recoloring at that point instead of escaping the show callback.
        try {
            ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
            ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
            ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
