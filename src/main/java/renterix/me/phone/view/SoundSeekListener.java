/*
 * Applies drags on the VideoSoundView's seek bar to the music stream volume. Only changes made
 * while the bar reports dragging take effect. Each one restarts the auto-hide timer, switches a
 * silent or vibrate ringer to normal, postpones the MSG_RESET refresh, and sets the volume to the
 * progress value with the play-sound flag.
 */
package renterix.me.phone.view;

import android.media.AudioManager;
import android.widget.SeekBar;

import renterix.me.lib.util.Logger;

final class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
  final VideoSoundView soundView;

  SoundSeekListener(final VideoSoundView view) {
    soundView = view;
  }

  @Override
  public final void onProgressChanged(final SeekBar seekBar, final int progress,
      final boolean fromuser) {
    soundView.draggingSound = soundView.soundSeekBar.isDragging();
    if (soundView.draggingSound) {
      soundView.cancelAutoHide();
      soundView.scheduleAutoHide();
      final int ringmode = soundView.audioManager.getRingerMode();
      if (ringmode == AudioManager.RINGER_MODE_SILENT
          || ringmode == AudioManager.RINGER_MODE_VIBRATE) {
        soundView.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
      }
      // Removing first keeps a single refresh pending, moved 300 ms past the latest change.
      soundView.handler.removeMessages(VideoSoundView.MSG_RESET);
      soundView.handler.sendEmptyMessageDelayed(VideoSoundView.MSG_RESET, 300);
      soundView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
          progress, AudioManager.FLAG_PLAY_SOUND);
      Logger.info("VideoSettingView", "onProgressChanged" + progress
          + soundView.draggingSound);
    }
  }

  @Override
  public final void onStartTrackingTouch(final SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(final SeekBar seekBar) {
  }
}
