/*
 * A clickable text span that passes clicks to an optional listener and draws its text underlined
 * in a color read from a resource on each draw.
 */
package net.dalvetec;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan
{
	private View.OnClickListener listener;
	private int colorRes;
	private Context context;
	
	public LinkSpan(View.OnClickListener listener, int colorRes, Context context)
	{
		this.listener = listener;
		this.colorRes = colorRes;
		this.context = context;
	}

	@Override 
	public void onClick(View widget)
	{
		if (null != listener)
			listener.onClick(widget);
	}

    public void updateDrawState(TextPaint ds)
    {
    	ds.setColor(ColorCompat.getColor(this.context, this.colorRes));
    	
        ds.setUnderlineText(true);
        // A background color of zero gives the span no background fill.
        ds.bgColor = 0;
    }
}
