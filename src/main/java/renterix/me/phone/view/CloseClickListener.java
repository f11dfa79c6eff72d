package renterix.me.phone.view;

import android.view.View;

/**
 * Forwards the click to the screen listener's onShow.
 */
final class CloseClickListener implements View.OnClickListener {
  final Screentypelist screen;

  CloseClickListener(final Screentypelist view) {
    screen = view;
  }

  @Override
  public final void onClick(final View v) {
    screen.screenListener.onShow();
  }
}
