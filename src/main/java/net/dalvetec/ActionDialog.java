/*
 * Shows a dialog whose callback, message and button text come from a builder, with one button
 * wired to ActionDialogClickListener. The back key calls the callback's onCancel and then still
 * goes through the normal dialog key handling.
 */
package net.dalvetec;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;

import com.file.manager.fmelor.R;

public class ActionDialog extends DialogHost
{
	DialogCallback callback;
	private String buttonText;
	protected String message;
	
	public ActionDialog(Context context, ActionDialogBuilder builder)
	{
		super(context, R.style.kw);
		
		this.callback = builder.callback;
		this.message = builder.message;
		this.buttonText = builder.buttonText;
	}
	
	/**
	 * Must run after setContentView, or findViewById finds no button. The layout's label is
	 * replaced only by non-empty text; null or empty text keeps it.
	 */
	private void setupButton()
	{
		Button btnOK = (Button) this.findViewById(R.id.g9);
		if(!TextUtils.isEmpty(this.buttonText))
			btnOK.setText(this.buttonText);
		btnOK.setOnClickListener(new ActionDialogClickListener(this));
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.c4);
	    
	    setupButton();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	        if (null != this.callback)
	            this.callback.onCancel();
	        break;

	    default:
	    	break;
        }
		
	    return super.onKeyDown(keyCode, event);

	}
}
