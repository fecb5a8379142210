/*
 * Turns list scroll direction into PrimaryFab visibility: scrolling up hides the button and
 * scrolling down shows it. Each event is then passed to a ScrollCallback, if attachListener has
 * set one.
 */
package net.dalvetec;

import fab.primary.PrimaryFab;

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
	 * Static entry point for setting the private callback. Passing null stops forwarding.
	 */
	public static void attachListener(PrimaryFabScrollBridge bridge, ScrollCallback listener)
	{
		bridge.setListener(listener);
	}

	private void setListener(ScrollCallback listener)
	{
		this.listener = listener;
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
