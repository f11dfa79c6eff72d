/*
 * Completion listener given to the player. It reads completionListener when the event arrives, so
 * changing the view's listener takes effect without registering with the player again.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnCompletionListener;

/**
 * Relays the player's event to completionListener. The event is dropped when no listener is set.
 */
final class CompletionForwarder implements OnCompletionListener {

    final VideoView videoView;

    CompletionForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(AbsMediaPlayer mp) {
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(mp);
        }
    }
}
