/*
 * One-shot pre-draw hook that toggles a SecondaryFab to the requested state once it is laid out.
 * It removes itself first and returns true so the frame still draws.
 */
package net.dalvetec;

import android.view.ViewTreeObserver;

import fab.secondary.SecondaryFab;

public class SecondaryFabPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final SecondaryFab view;
	final boolean expand;
	final boolean animate;

	public SecondaryFabPreDrawListener(SecondaryFab view, boolean expand, boolean animate)
	{
		this.view = view;
		this.expand = expand;
		this.animate = animate;
	}

	public boolean onPreDraw()
	{
		ViewTreeObserver vto = this.view.getViewTreeObserver();
		// Removing a listener from an observer that is no longer alive would throw.
		if (vto.isAlive())
		{
			vto.removeOnPreDrawListener(this);
		}
		SecondaryFab.toggle(this.view, this.expand, this.animate, true);
		return true;
	}
}
