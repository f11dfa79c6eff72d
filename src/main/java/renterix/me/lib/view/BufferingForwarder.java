/*
 * Buffering listener that the view hands to the player. It forwards each percent to the view's
 * bufferingListener, reading that field at event time, so a listener set or cleared later applies
 * from the next update.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnBufferingUpdateListener;

/**
 * Relays the player's event to bufferingListener. The event is dropped when no listener is set.
 */
final class BufferingForwarder implements OnBufferingUpdateListener {

    final VideoView videoView;

    BufferingForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferUpdate(AbsMediaPlayer mp, int percent) {
        if (videoView.bufferingListener != null) {
            videoView.bufferingListener.onBufferUpdate(mp, percent);
        }
    }
}
