/*
 * Lets a CoordinatorLayout child be dragged and flung vertically by changing the offset kept by
 * OffsetBehavior. onInterceptTouchEvent watches a touch stream and takes it over once vertical
 * movement passes the touch slop. onTouchEvent then moves the offset with scrollBy and, on
 * release, flings it with an OverScroller stepped by HeaderFlingRunnable. Both methods share the
 * active pointer, the last Y and the velocity tracker, and nothing is dragged unless a subclass
 * makes canDragView return true.
 */
package net.dalvetec;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public abstract class HeaderBehavior<V extends View> extends OffsetBehavior<V>
{
	OverScroller scroller;

	private Runnable flingRunnable;
	
	private boolean isBeingDragged;

	/**
	 * INVALID_POINTER_ID means no pointer is being tracked.
	 */
	private int activePointerId;
	private int lastMotionY;
	/**
	 * -1 means not yet read; the first touch event loads the scaled slop from ViewConfiguration.
	 */
	private int touchSlop;

	private VelocityTracker velocityTracker;

	public HeaderBehavior()
	{
		this.activePointerId = MotionEvent.INVALID_POINTER_ID;
		this.touchSlop = -1;
	}

	public HeaderBehavior(Context context, AttributeSet set)
	{
		super(context, set);
		this.activePointerId = MotionEvent.INVALID_POINTER_ID;
		this.touchSlop = -1;
	}

	/**
	 * Drops any pending fling step, then flings from the current offset, bounded to
	 * minOffset..maxOffset. If the scroller still has motion left, a HeaderFlingRunnable is posted
	 * for the next animation frame and true is returned. Otherwise onFlingFinished runs at once
	 * and false is returned.
	 */
	final boolean fling(CoordinatorLayout coordinatorLayout, V layout, int minOffset, int maxOffset, float velocityY)
	{
		if (this.flingRunnable != null)
		{
			layout.removeCallbacks(this.flingRunnable);
			this.flingRunnable = null;
		}

		if (this.scroller == null)
			this.scroller = new OverScroller(layout.getContext());

		this.scroller.fling(0, this.getOffset(), 0, Math.round(velocityY), 0, 0, minOffset, maxOffset);

		boolean scroll = scroller.computeScrollOffset();

		if(scroll)
		{
			this.flingRunnable = new HeaderFlingRunnable(this, coordinatorLayout, layout);
			ViewHelper.postOnAnimation(layout, this.flingRunnable);
		}
		else
		{
			this.onFlingFinished(coordinatorLayout, layout);
		}
		
		return scroll;
	}
	
	protected void onFlingFinished(CoordinatorLayout layout, V v)
	{
	}

	protected int getTopOffset()
	{
		return this.getOffset();
	}
	
	protected int getViewHeight(V view)
	{
		return view.getHeight();
	}

	/**
	 * Turns a drag distance into a target offset: offset -20 and delta 30 give -50, which
	 * scrollClamped then limits.
	 */
	protected final int scrollBy(CoordinatorLayout layout, V view, int delta, int minOffset, int maxOffset)
	{
		return this.scrollClamped(layout, view, this.getTopOffset() - delta, minOffset, maxOffset);
	}

	/**
	 * Moves only when minOffset is non-zero and the current offset already lies in range, and
	 * returns current minus new. Example: current -20, target -150, range -100..0 gives offset
	 * -100 and returns 80. A target equal to the current offset returns 0.
	 */
	protected int scrollClamped(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset)
	{
		int currentOffset = this.getOffset();
		int consumed = 0;

		if (minOffset != 0 && currentOffset >= minOffset && currentOffset <= maxOffset)
		{
			newOffset = MathHelper.clamp(newOffset, minOffset, maxOffset);
			if (currentOffset != newOffset)
			{
				this.setOffset(newOffset);
				consumed = currentOffset - newOffset;
			}
		}
		return consumed;
	}

	protected int scrollUnbounded(CoordinatorLayout coordinatorLayout, V v, int offset)
	{
		return scrollClamped(coordinatorLayout, v, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	private void ensureVelocityTracker()
	{
		if (this.velocityTracker == null)
		{
			this.velocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Returns false here, so no touch starts a drag until a subclass overrides this.
	 */
	protected boolean canDragView(V view)
	{
		return false;
	}

	protected int getMaxScrollDistance(V view)
	{
		return -view.getHeight();
	}

	// Decides whether the touch stream is taken over for dragging
	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev)
	{
		if (this.touchSlop < 0)
		{
			this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
		}

		if (ev.getAction() == MotionEvent.ACTION_MOVE && this.isBeingDragged)
			return true;

		switch (ev.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
		{
			this.isBeingDragged = false;

			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (this.canDragView(child) && parent.isPointInChildBounds(child, x, y))
			{
				this.lastMotionY = y;

				this.activePointerId = ev.getPointerId(0);

				ensureVelocityTracker();
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		{
			this.isBeingDragged = false;
			this.activePointerId = MotionEvent.INVALID_POINTER_ID;
			
			if (this.velocityTracker != null)
			{
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			int activePointerId = this.activePointerId;
			if (activePointerId == MotionEvent.INVALID_POINTER_ID)
				break;

			int pointerIndex = ev.findPointerIndex(activePointerId);
			if (pointerIndex == -1)
				break;

			int y = (int) ev.getY(pointerIndex);

			// Only crossing the slop starts a drag. Smaller moves leave lastMotionY at the down
			// position, so they add up across events.
			if (Math.abs(y - this.lastMotionY) > this.touchSlop)
			{
				this.isBeingDragged = true;
				this.lastMotionY = y;
			}

			break;
		}
		}
		
		if (this.velocityTracker != null)
		{
			this.velocityTracker.addMovement(ev);
		}
		
		return this.isBeingDragged;
	}

	// Drags and flings the view with the touch stream
	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev)
	{
		if (this.touchSlop < 0)
		{
			this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
		}

		switch (ev.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
		{
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if (!parent.isPointInChildBounds(child, x, y) || !this.canDragView(child))
			{
				return false;
			}

			this.lastMotionY = y;
			this.activePointerId = ev.getPointerId(0);

			ensureVelocityTracker();

			break;
		}
		case MotionEvent.ACTION_UP:
		{
			if (this.velocityTracker != null)
			{
				// The up event is added here because the fall-through below recycles the tracker
				// before the shared addMovement at the end.
				this.velocityTracker.addMovement(ev);
				// Velocity is in pixels per second for the active pointer. The fling then runs
				// between minus the view height and 0.
				this.velocityTracker.computeCurrentVelocity(1000);
				float yvel = this.velocityTracker.getYVelocity(this.activePointerId);

				this.fling(parent, child, -this.getViewHeight(child), 0, yvel);
			}
			// fall through
		}
		case MotionEvent.ACTION_CANCEL:
		{
			this.isBeingDragged = false;
			this.activePointerId = MotionEvent.INVALID_POINTER_ID;
			if (this.velocityTracker != null)
			{
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:
		{
			int activePointerIndex = ev.findPointerIndex(this.activePointerId);
			if (activePointerIndex == -1)
			{
				return false;
			}

			int y = (int) ev.getY(activePointerIndex);
			// Positive when the finger moves up, which scrollBy turns into a more negative offset.
			int dy = this.lastMotionY - y;

			if (!this.isBeingDragged && Math.abs(dy) > this.touchSlop)
			{
				this.isBeingDragged = true;
				if (dy > 0)
				{
					dy -= this.touchSlop;
				}
				else
				{
					dy += this.touchSlop;
				}
			}

			if (this.isBeingDragged)
			{
				this.lastMotionY = y;

				this.scrollBy(parent, child, dy, this.getMaxScrollDistance(child), 0);
			}
			break;
		}
		default:
			break;
		}
		
		if (this.velocityTracker != null)
		{
			this.velocityTracker.addMovement(ev);
		}

		return true;
	}
}
