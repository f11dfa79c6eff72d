/*
 * Draws its picture through a matrix made of two parts: baseMatrix fits the drawable into the
 * view, and zoomMatrix holds the user's pinch scale and drag offset on top of it. Every change
 * goes through apply, which combines the two into drawMatrix and shifts the zoom so the picture
 * stays centred or flush with the view's sides. apply also updates atLeftEdge and atRightEdge for
 * the pager. A new drawable resets the zoom; a size change refits the picture but keeps the zoom.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture of the gallery: fitted to the view, pinched to zoom and dragged while zoomed. The pager
 * pages while the picture is not zoomed, or when it sits at the edge a drag points away from.
 */
public class GalleryImageView extends ImageView {

    /**
     * Upper bound of the zoom relative to the fitted size; the lower bound is 1, the fitted size
     * itself.
     */
    static final float MAX_SCALE = 4f;

    /** The zoomed picture touches the view's left, right edge. */
    public boolean atLeftEdge = true;
    public boolean atRightEdge = true;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last pointer position, used to turn each move event into a drag offset.
     */
    private float lastX;
    private float lastY;

    public GalleryImageView(Context context) {
        this(context, null);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getZoom() * factor;
                // The factor is clamped so the total zoom stays within 1..MAX_SCALE. For example,
                // at zoom 3.5 a factor of 1.5 would give 5.25, so the factor becomes 4/3.5 ≈ 1.14
                // and the zoom lands on 4.
                if (scale < 1f) {
                    factor = 1f / getZoom();
                } else if (scale > MAX_SCALE) {
                    factor = MAX_SCALE / getZoom();
                }
                // Scaling about the focus point keeps the spot between the fingers in place.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    /**
     * True while the picture is shown whole, not zoomed.
     */
    public boolean isPagingAllowed() {
        // onScale never lets the zoom drop below 1, so this holds only once the picture is back at
        // its fitted size.
        return getZoom() <= 1f;
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only the x scale is read; zoomMatrix is only ever scaled evenly and translated, so x and
        // y scale are equal.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Resetting before fit drops the previous picture's zoom and offset.
        zoomMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** The picture fitted and centred in the view. */
    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // With no drawable, an unmeasured view or a drawable without a positive intrinsic size (a
        // ColorDrawable reports -1), baseMatrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Shows the zoom, keeping the picture on the view, and finds the edges it touches. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // On each axis, a picture no larger than the view is centred, and a larger one is
            // moved only to close a gap at one side. For example, with the view 1000 wide and the
            // picture 1600 wide with its left at 100, dx is -100, so the picture's left meets the
            // view's left.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction goes into zoomMatrix as well, so the next drag starts from the
            // corrected place instead of from the gap.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
            rect.offset(dx, dy);
            // One pixel of slack keeps float rounding from hiding an edge. A picture narrower than
            // the view is centred, so both flags come out true and paging is allowed either way.
            atLeftEdge = rect.left >= -1;
            atRightEdge = rect.right <= getWidth() + 1;
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view's own handling reports a tap as a click.
        super.onTouchEvent(event);
        // The scale detector sees each event before the switch, so isInProgress below reflects the
        // current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move drags the picture only when it is zoomed and no pinch is running;
                // otherwise the move is left to the pager, though the last position is still
                // updated.
                if (!scaleDetector.isInProgress() && !isPagingAllowed()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from another pointer (index 1 if pointer
                // 0 lifted, otherwise 0), so the next move doesn't jump by the gap between
                // fingers.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
