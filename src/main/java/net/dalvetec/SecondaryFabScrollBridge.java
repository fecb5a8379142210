/*
 * Turns list scroll direction into SecondaryFab visibility: scrolling up hides the button and
 * scrolling down shows it. Each event is then passed to a ScrollCallback, if attachListener has
 * set one.
 */
package net.dalvetec;

import fab.secondary.SecondaryFab;

public class SecondaryFabScrollBridge extends ScrollDirectionListener
{
	final SecondaryFab view;

	public SecondaryFabScrollBridge(SecondaryFab view, SecondaryFabPreDrawListener preDrawListener)
	{
		this(view);
	}

	private SecondaryFabScrollBridge(SecondaryFab view)
	{
		this.view = view;
	}

	private ScrollCallback listener;
	
	/**
	 * Static entry point for setting the private callback. Passing null stops forwarding.
	 */
	public static void attachListener(SecondaryFabScrollBridge bridge, ScrollCallback listener)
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
