/*
 * Resizes the VideoControllerPopup's popup window when the watched view's layout changes. While
 * the popup shows, it takes the view width minus its right padding with wrap-content height; a
 * missing popup or view is ignored.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.FrameLayout;

final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
  final VideoControllerPopup popup;

  PopupLayoutChangeListener(final VideoControllerPopup view) {
    popup = view;
  }

  @Override
  public final void onLayoutChange(final View v, final int left,
      final int top, final int right, final int bottom, final int arg5,
      final int arg6, final int arg7, final int arg8) {
    if (popup.popupWindow != null && v != null) {
      if (popup.popupWindow.isShowing()) {
        popup.popupWindow.update(v.getWidth() - v.getPaddingRight(),
            FrameLayout.LayoutParams.WRAP_CONTENT);
      }
    }
  }
}
