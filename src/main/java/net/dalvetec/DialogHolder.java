package net.dalvetec;

import android.app.Dialog;

public interface DialogHolder
{
    Dialog createDialog();
}
