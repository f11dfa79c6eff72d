/*
 * Layout-change listener that resizes the player bar's popup, while it shows, to the changed
 * view's width minus its right padding, keeping wrap-content height.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.FrameLayout;

final class PlayerBarLayoutListener implements View.OnLayoutChangeListener {
  final VideoControllerPlayerBarView playerBar;

  PlayerBarLayoutListener(final VideoControllerPlayerBarView view) {
    playerBar = view;
  }

  @Override
  public final void onLayoutChange(final View v, final int left,
      final int top, final int right, final int bottom, final int arg5,
      final int arg6, final int arg7, final int arg8) {
    // Nothing happens when there is no popup or view, or when the popup is hidden.
    if (playerBar.popupWindow != null && v != null) {
      if (playerBar.popupWindow.isShowing()) {
        playerBar.popupWindow.update(v.getWidth() - v.getPaddingRight(),
            FrameLayout.LayoutParams.WRAP_CONTENT);
      }
    }
  }

}
