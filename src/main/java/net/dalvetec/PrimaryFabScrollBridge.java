package net.dalvetec;

import fab.primary.PrimaryFab;

/**
 * Hides the fab on upward scroll and shows it on downward scroll, then forwards the event to an
 * optional callback.
 */
public class PrimaryFabScrollBridge extends ScrollDirectionListener
{
	private ScrollCallback listener;
	final PrimaryFab view;

	public PrimaryFabScrollBridge(PrimaryFab view, PrimaryFabPreDrawListener preDrawListener)
	{
		this(view);
	}

	private PrimaryFabScrollBridge(PrimaryFab view)
	{
		this.view = view;
	}

	/**
	 * Replaces any callback set earlier; null stops forwarding.
	 */
	public static void attachListener(PrimaryFabScrollBridge listener, ScrollCallback ml)
	{
		listener.setListener(ml);
	}

	private void setListener(ScrollCallback ml)
	{
		this.listener = ml;
	}

	@Override 
	public void onScrollUp()
	{
		this.view.hide();
		if (this.listener != null)
		{
			this.listener.onScrollUp();
		}
	}

	@Override 
	public void onScrollDown()
	{
		this.view.show();
		if (this.listener != null)
		{
			this.listener.onScrollDown();
		}
	}
}
