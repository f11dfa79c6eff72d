/*
 * Gesture listener that dismisses a PlaylistPopupView's popup on a rightward swipe. While the
 * owner's selectedIndex and touchedIndex are both -1, the first scroll stores the gesture's
 * starting x and y in them, and later scrolls measure distance from that point.
 */
package renterix.me.phone.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DismissGestureListener extends GestureDetector.SimpleOnGestureListener {
  private DismissGestureListener(final PlaylistPopupView view) {
    owner = view;
  }

  DismissGestureListener(final PlaylistPopupView view, final byte unused) {
    this(view);
  }

  @Override
  public final boolean onScroll(final MotionEvent startEvent,
      final MotionEvent currentEvent, final float xDelta, final float yDelta) {

    if (owner.selectedIndex == -1 && owner.touchedIndex == -1) {
      owner.selectedIndex = (int) startEvent.getX();
      owner.touchedIndex = (int) startEvent.getY();
    }

    final int dx = Math.abs((int) currentEvent.getX() - owner.selectedIndex);
    final int dy = Math.abs((int) currentEvent.getY() - owner.touchedIndex);

    // a mostly horizontal swipe to the right closes the popup
    if (dx > 144 && dx > dy) {
      // Example: a start x of 100 and a current x of 260 with 20 px of vertical drift give dx 160,
      // which is over 144 and over 20, so the popup closes; a leftward drag of the same size does
      // not.
      if (currentEvent.getX() - owner.selectedIndex > 0) {
        owner.popup.dismiss();
      }
    }

    // Returns the superclass value, so this listener does not claim the scroll.
    return super.onScroll(startEvent, currentEvent, xDelta, yDelta);
  }

  final PlaylistPopupView owner;
}
