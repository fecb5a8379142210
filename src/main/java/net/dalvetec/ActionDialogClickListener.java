package net.dalvetec;

import android.view.View;

class ActionDialogClickListener implements View.OnClickListener
{
    final ActionDialog dialog;

    ActionDialogClickListener(ActionDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
