/*
 * PointerCompat subclass that reads coordinates for any pointer index straight from the
 * MotionEvent, rather than only index 0.
 */
package renterix.me.phone.view;

import android.view.MotionEvent;

public final class MultiTouchPointerCompat extends PointerCompat {
  protected MultiTouchPointerCompat(final MotionEvent event) {
    super(event);
  }

  @Override
  public final float getXAt(final int index) {
    return event.getX(index);
  }

  @Override
  public final float getYAt(final int index) {
    return event.getY(index);
  }

}
