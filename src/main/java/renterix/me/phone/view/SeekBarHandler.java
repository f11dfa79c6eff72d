/*
 * Handler bound to a VideoControllerSeekBarView whose handleMessage ignores every message, because
 * its switch has only a default branch.
 */
package renterix.me.phone.view;

import android.os.Handler;
import android.os.Message;

final class SeekBarHandler extends Handler {
  final VideoControllerSeekBarView seekBarView;

  SeekBarHandler(final VideoControllerSeekBarView view) {
    seekBarView = view;
  }

  @Override
  public final void handleMessage(final Message msg) {
    switch (msg.what) {
    default:
      break;
    }
  }
}
