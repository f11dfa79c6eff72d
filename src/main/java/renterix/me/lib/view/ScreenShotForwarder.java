/*
 * Hands the path carried by each screenshot event to the view's current screenShotListener. The
 * file itself is neither read nor checked here.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnScreenShotListener;

/**
 * Relays the player's event to screenShotListener. The event is dropped when no listener is set.
 */
final class ScreenShotForwarder implements OnScreenShotListener {

    final VideoView videoView;

    ScreenShotForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onScreenShot(AbsMediaPlayer mp, String path) {
        if (videoView.screenShotListener != null) {
            videoView.screenShotListener.onScreenShot(mp, path);
        }
    }
}
