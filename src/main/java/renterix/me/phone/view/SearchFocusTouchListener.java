/*
 * Touch listener that makes the screen's content layout focusable and moves focus to it on any
 * touch. Returning false leaves the event to other handlers.
 */
package renterix.me.phone.view;

import android.view.MotionEvent;
import android.view.View;

final class SearchFocusTouchListener implements View.OnTouchListener {
  final Screen_listView screen;

  SearchFocusTouchListener(final Screen_listView scr) {
    screen = scr;
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    screen.contentLayout.setFocusable(true);
    screen.contentLayout.setFocusableInTouchMode(true);
    screen.contentLayout.requestFocus();
    return false;
  }
}
