/*
 * Seek bar listener for the video player bar. Progress is read as thousandths of
 * playerBar.duration. Every user change updates the current and remaining time labels, and when
 * neither airPlaying nor fullScreen is set it also seeks the player controller. Touch start sets
 * seeking and halts the refresh loop of PlayerBarHandler (message 2). Touch stop seeks again,
 * clears seeking and restarts the loop after one second, or with airPlaying set hands the position
 * to airPlaySeekListener instead.
 */
package renterix.me.phone.view;

import android.widget.SeekBar;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.StringUtils;

final class PlayerBarSeekListener implements SeekBar.OnSeekBarChangeListener {
  final VideoControllerPlayerBarView playerBar;

  PlayerBarSeekListener(final VideoControllerPlayerBarView view) {
    playerBar = view;
  }

  @Override
  public final void onProgressChanged(final SeekBar bar, final int progress,
      final boolean fromuser) {
    if (fromuser) {
      if (playerBar.controlShowListener != null) {
        playerBar.controlShowListener.onDisconnect();
        playerBar.controlShowListener.onDelete();
      }
      // In this branch only the labels move; no seek is issued until touch stop.
      if (playerBar.airPlaying || playerBar.fullScreen) {
        // Example: duration 200000 with progress 250 gives 50000, so the remaining label shows the
        // formatted 150000 with a leading minus.
        long timeallinseconds = (playerBar.duration * progress) / 1000;
        final String time = StringUtils.formatDuration(timeallinseconds);
        if (playerBar.currentTimeView != null) {
          playerBar.currentTimeView.setText(time);
        }
        if (playerBar.remainingTimeView != null) {
          playerBar.remainingTimeView.setText("-"
              + StringUtils.formatDuration(playerBar.duration
                  - timeallinseconds));
        }
      } else {
        // seek on the embedded player
        long timeallinseconds = (playerBar.duration * progress) / 1000;
        final String time = StringUtils.formatDuration(timeallinseconds);

        Logger.info("VideoControolerPlayerBarView", "time" + time
            + "onProgressChanged");
        // While converting, the target is cut to whole thousands. For example, 150750 gives convert
        // 150 and a seek to 150000.
        if (playerBar.playerController.isConverting()) {
          final int total = (int) (timeallinseconds / 1000);
          final int convert = timeallinseconds == 0 ? 0 : total;
          playerBar.playerController.setConvertPrepareSeek(convert);
          playerBar.playerController.seekTo(timeallinseconds == 0 ? 0
              : convert * 1000);
        } else {
          // Otherwise the exact position is passed on.
          playerBar.playerController.seekTo(timeallinseconds);
        }
        if (playerBar.currentTimeView != null) {
          playerBar.currentTimeView.setText(time);
        }
        if (playerBar.remainingTimeView != null) {
          playerBar.remainingTimeView.setText("-"
              + StringUtils.formatDuration(playerBar.duration
                  - timeallinseconds));
        }
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(final SeekBar bar) {
    // PlayerBarHandler reschedules its refresh only while seeking is false.
    playerBar.seeking = true;
    // stop the periodic progress refresh (message 2) while dragging
    if (!playerBar.airPlaying) {
      playerBar.handler.removeMessages(2);
    }
  }

  @Override
  public final void onStopTrackingTouch(final SeekBar bar) {
    if (playerBar.controlShowListener != null) {
      playerBar.controlShowListener.onDisconnect();
      playerBar.controlShowListener.onDelete();
    }
    if (!playerBar.airPlaying) {
      Logger.info("VideoControolerPlayerBarView", "mDuration"
          + playerBar.duration + "onStopTrackingTouch");
      // Uses the same per-mille scaling, narrowed to int. While converting, the seek is cut to
      // whole thousands: 150750 sets convert 150 and seeks to 150000.
      final int newposition =
          (int) ((playerBar.duration * bar.getProgress()) / 1000);
      if (playerBar.playerController.isConverting()) {
        final int convert = newposition == 0 ? 0 : newposition / 1000;
        playerBar.playerController.setConvertPrepareSeek(convert);
        playerBar.playerController.seekTo(newposition == 0 ? 0
            : convert * 1000);
      } else {
        playerBar.playerController.seekTo(newposition);
      }

      // Clearing pending refreshes first leaves a single message 2 queued by the send below.
      playerBar.handler.removeMessages(2);
      playerBar.seeking = false;
      playerBar.handler.sendEmptyMessageDelayed(2, 1000);
    } else {
      // Air-play seeks are handed off whole; seeking is reset on this path only when
      // airPlaySeekListener is set.
      if (playerBar.airPlaySeekListener != null) {
        final int total = (int) ((playerBar.duration * bar.getProgress()) / 1000);
        playerBar.airPlaySeekListener.onSeekTo(total);
        playerBar.seeking = false;
      }
    }
  }
}
