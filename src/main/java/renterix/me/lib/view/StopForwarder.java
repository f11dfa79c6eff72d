/*
 * Stop listener for the player that sends two notices in a fixed order.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnVideoStopListener;

/**
 * Relays the stop to stopListener, then tells airPlayListener that the local player has stopped.
 */
final class StopForwarder implements OnVideoStopListener {

    final VideoView videoView;

    StopForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onStop(AbsMediaPlayer mp) {
        if (videoView.stopListener != null) {
            videoView.stopListener.onStop(mp);
        }
        // The AirPlay notice always comes after stopListener has run, and it is sent even when no
        // stopListener is set.
        if (videoView.airPlayListener != null) {
            videoView.airPlayListener.onStopped();
        }
    }
}
