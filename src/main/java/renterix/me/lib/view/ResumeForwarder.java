/*
 * Resume listener for the player. It forwards to the view's resumeListener as it stands at each
 * event, and changes nothing on the view.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnVideoResumeListener;

/**
 * Relays the player's event to resumeListener. The event is dropped when no listener is set.
 */
final class ResumeForwarder implements OnVideoResumeListener {

    final VideoView videoView;

    ResumeForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onResume(AbsMediaPlayer mp) {
        if (videoView.resumeListener != null) {
            videoView.resumeListener.onResume(mp);
        }
    }
}
