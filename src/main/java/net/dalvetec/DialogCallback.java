package net.dalvetec;

public interface DialogCallback
{
    void onCancel();
}
