/*
 * Handler for VideoSoundView. MSG_RESET copies the current volume into the bar and repeats every
 * 300 ms while isShowing is true and no drag is active. MSG_SET hides the view and cancels any
 * pending auto-hide.
 */
package renterix.me.phone.view;

import android.os.Handler;
import android.os.Message;

final class SoundHandler extends Handler {
  final VideoSoundView soundView;

  SoundHandler(final VideoSoundView view) {
    soundView = view;
  }

  @Override
  public final void handleMessage(final Message msg) {
    switch (msg.what) {
    case VideoSoundView.MSG_RESET:
      soundView.setSoundProgress();
      if (!soundView.draggingSound && soundView.isShowing) {
        final Message message =
            obtainMessage(VideoSoundView.MSG_RESET);
        sendMessageDelayed(message, 300);
      }
      break;
    case VideoSoundView.MSG_SET:
      soundView.hide();
      soundView.cancelAutoHide();
      break;

    default:
      break;
    }
  }
}
