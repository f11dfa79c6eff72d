/*
 * A ViewPager that lets its paging logic see a touch gesture only when the attached image view
 * allows paging or is at the edge the swipe moves toward. Both touch handlers call computeDelta,
 * which records the first pointer's position on ACTION_DOWN and measures later moves from it. They
 * then run the same chain of checks against imageView's state, and otherwise return false so the
 * gesture stays with the child view.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager
{
	/**
	 * Must be assigned before any touch event arrives, because both handlers read it without a
	 * null check.
	 */
	public GalleryImageView imageView;
	/**
	 * Set on each ACTION_DOWN from pointer index 0 only.
	 */
	PointF lastDownPoint;
	public GalleryViewPager(Context context)
	{
		super(context);
	}
	public GalleryViewPager(Context context, AttributeSet attrs)
  {
      super(context, attrs);
  }
	// Horizontal and vertical distance from the last down point, or null for other actions
	private float[] computeDelta(MotionEvent ev)
	{
		float[] delta = null;
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
		{
			lastDownPoint = new PointF(ev.getX(0), ev.getY(0));
		}
		break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
		{
			PointF curPoint = new PointF(ev.getX(0), ev.getY(0));
			delta = new float[] { curPoint.x - lastDownPoint.x,
					curPoint.y - lastDownPoint.y };
		}
		break;
		}
		return delta;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		try
		{
			// ACTION_UP always reaches the pager here, even when the checks below go on to return
			// false.
			if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			{
				super.onTouchEvent(ev);
			}
			float[] delta = computeDelta(ev);
			// Example: down at x=300 and move to x=250 gives delta[0] = -50, a leftward swipe,
			// which goes to the pager only at the right edge, while +50 needs the left edge. A
			// null delta (down or another non-move action) goes to the pager at either edge.
			if (imageView.isPagingAllowed())
			{
				return super.onTouchEvent(ev);
			} else if (delta != null && imageView.atRightEdge
					&& delta[0] < 0)
			{
				return super.onTouchEvent(ev);
			} else if (delta != null && imageView.atLeftEdge
					&& delta[0] > 0)
			{
				return super.onTouchEvent(ev);
			}
			else if (delta == null
					&& (imageView.atLeftEdge || imageView.atRightEdge))
			{
				return super.onTouchEvent(ev);
			}
			return false;
		}
		catch(IllegalArgumentException ex)
		{
			// An IllegalArgumentException from the pager is swallowed, and the event is reported
			// as unhandled.
			return false;
		}
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		try
		{
			if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			{
				super.onInterceptTouchEvent(ev);
			}
			float[] delta = computeDelta(ev);
			// Same checks as onTouchEvent, but returning false here leaves the event with the
			// child view instead of intercepting it.
			if (imageView.isPagingAllowed())
			{
				return super.onInterceptTouchEvent(ev);
			} else if (delta != null && imageView.atRightEdge
					&& delta[0] < 0)
			{
				return super.onInterceptTouchEvent(ev);
			} else if (delta != null && imageView.atLeftEdge
					&& delta[0] > 0)
			{
				return super.onInterceptTouchEvent(ev);
			}
			else if (delta == null
					&& (imageView.atLeftEdge || imageView.atRightEdge))
			{
				return super.onInterceptTouchEvent(ev);
			}
			return false;
		}
		catch(IllegalArgumentException ex)
		{
			return false;
		}
	}
}
