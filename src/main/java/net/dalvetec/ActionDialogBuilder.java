package net.dalvetec;

public class ActionDialogBuilder
{
    DialogCallback callback;
    String message;
    String buttonText;

    public ActionDialogBuilder setCallback(DialogCallback callback)
    {
        this.callback = callback;
        return this;
    }

    public ActionDialogBuilder setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public ActionDialogBuilder setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
        return this;
    }
}
