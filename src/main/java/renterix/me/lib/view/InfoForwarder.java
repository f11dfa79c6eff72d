/*
 * Info listener given to the player. It passes each what/extra pair to the view's current
 * infoListener and returns that listener's answer.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnInfoListener;

/**
 * Relays the player's event to infoListener. The event is dropped when no listener is set.
 */
final class InfoForwarder implements OnInfoListener {

    final VideoView videoView;

    InfoForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(AbsMediaPlayer mp, int what, int extra) {
        if (videoView.infoListener != null) {
            return videoView.infoListener.onInfo(mp, what, extra);
        }
        // With no listener set, false is returned, so the info is reported as not handled.
        return false;
    }
}
