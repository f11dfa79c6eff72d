/*
 * Makes SeekBar's horizontal logic vertical by swapping width and height wherever the parent
 * measures or lays out, and by rotating the canvas when drawing. Touch handling is replaced
 * entirely. The touch's y position becomes the progress, and start and stop tracking are sent to
 * the listener kept by setOnSeekBarChangeListener.
 */
package renterix.me.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar drawn bottom to top: the bottom is 0 and the top is the maximum. Dragging it reports
 * to the change listener as a horizontal seek bar would, with isDragging true meanwhile.
 */
public class VerticalSeekBar extends SeekBar {
	/**
	 * Kept here as well as in the parent, so that onTouchEvent can send start and stop tracking
	 * itself.
	 */
	private OnSeekBarChangeListener listener;
	private boolean dragging;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * True from touch down until the finger lifts.
	 */
	public final boolean isDragging() {
		return dragging;
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The parent sizes its track and thumb as if the bar were h wide, which makes them run
		// along the visible height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs go in swapped and the result is swapped back, so the parent's horizontal
		// measurement becomes the view's height and width.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// rotate(-90) followed by translate(-height, 0) maps a point x along the horizontal bar to
		// screen y = height - x. Progress 0 is therefore drawn at the bottom and the maximum at
		// the top.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// The parent lays out its thumb for a horizontal bar; this keeps it in step.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled bar takes no touches. An enabled one consumes every event, and SeekBar's own
		// touch handling never runs.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			if (listener != null) {
				listener.onStartTrackingTouch(this);
			}
			setProgressFromTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			setProgressFromTouch(event);
			break;
		case MotionEvent.ACTION_UP:
			// On ACTION_UP the last value is set before dragging is cleared, so the listener still
			// sees isDragging true for it. ACTION_CANCEL keeps the value already set.
			setProgressFromTouch(event);
			dragging = false;
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void setProgressFromTouch(MotionEvent event) {
		int height = getHeight();
		// Before layout the height is 0 and the division below would divide by zero, so the touch
		// is ignored.
		if (height <= 0) {
			return;
		}
		// y is clamped to the bar, and progress counts up from the bottom. For example, with max
		// 100 and height 400, y 100 gives 100 - 25 = 75; y 0 gives 100 and y 400 gives 0.
		float y = Math.max(0, Math.min(height, event.getY()));
		// The listener hears of the change through setProgress, while dragging is set.
		setProgress(getMax() - (int) (getMax() * y / height));
	}
}
