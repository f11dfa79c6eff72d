/*
 * Pause listener for the player. It forwards to the view's pauseListener, read at each event, and
 * leaves the view's own state untouched.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnVideoPauseListener;

/**
 * Relays the player's event to pauseListener. The event is dropped when no listener is set.
 */
final class PauseForwarder implements OnVideoPauseListener {

    final VideoView videoView;

    PauseForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPause(AbsMediaPlayer mp) {
        if (videoView.pauseListener != null) {
            videoView.pauseListener.onPause(mp);
        }
    }
}
