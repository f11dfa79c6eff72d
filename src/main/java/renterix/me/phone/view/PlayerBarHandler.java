/*
 * Handler that drives the player bar's progress loop: message 2 refreshes progress and reschedules
 * itself while the bar is shown and not being dragged.
 */
package renterix.me.phone.view;

import android.os.Handler;
import android.os.Message;

final class PlayerBarHandler extends Handler {
  final VideoControllerPlayerBarView playerBar;

  PlayerBarHandler(final VideoControllerPlayerBarView view) {
    playerBar = view;
  }

  @Override
  public final void handleMessage(final Message msg) {
    long pos;
    switch (msg.what) {
    case 2:
      // periodic progress refresh, aligned to the next full second
      pos = playerBar.refreshProgress();
      if (!playerBar.seeking && playerBar.shown) {
        final Message message = obtainMessage(2);
        // Example: pos 4300 waits 700 ms to land on 5000. The loop ends once seeking is set or
        // shown is false.
        sendMessageDelayed(message, 1000 - (pos % 1000));
        playerBar.updatePlayPauseIcon();
      }
      break;
    default:
      break;

    }
  }
}
