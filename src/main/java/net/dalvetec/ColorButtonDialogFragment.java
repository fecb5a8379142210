package net.dalvetec;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.file.manager.fmelor.R;

import app.core.runtime.AppContextHolder;

public class ColorButtonDialogFragment extends BaseDialogFragment {
    /**
     * Shows the dialog before recoloring, then sets all three buttons to the same color. A dialog
     * that is not an AlertDialog throws ClassCastException here, because nothing catches it.
     */
    public static void setButtonColors(DialogHolder dialogHolder){
        Dialog dialog = dialogHolder.createDialog();
        dialog.show();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ColorCompat.getColor(AppContextHolder.getContext(), R.color.cb));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a fragment shown as a dialog gets the listener, so buttons are recolored on every
        // show.
        if (getShowsDialog()){
            getDialog().setOnShowListener(new DialogShowListener(this));
        }
    }

}
