/*
 * Wraps a MotionEvent for pointer coordinate reads. create tries the multi-pointer subclass and
 * falls back to this base class when loading it throws VerifyError. The base class serves only
 * pointer index 0 and throws IllegalArgumentException for higher indexes.
 */
package renterix.me.phone.view;

import android.view.MotionEvent;

public class PointerCompat {
  protected MotionEvent event;

  protected PointerCompat(final MotionEvent event) {
    this.event = event;
  }

  public static PointerCompat create(final MotionEvent event) {
    PointerCompat result = null;
    try {
      result = new MultiTouchPointerCompat(event);
    } catch (VerifyError ex) {
      result = new PointerCompat(event);
    }
    return result;
  }

  public final int getAction() {
    return event.getAction();
  }

  public final float getX() {
    return event.getX();
  }

  public float getXAt(final int index) {
    checkPointerIndex(index);
    return event.getX();
  }

  public final float getY() {
    return event.getY();
  }

  public float getYAt(final int index) {
    checkPointerIndex(index);
    return event.getY();
  }

  private static void checkPointerIndex(final int index) {
    // Negative indexes pass this check and still read the primary pointer.
    if (index > 0) {
      throw new IllegalArgumentException(
          "Invalid pointer index for Donut/Cupcake");
    }
  }
}
