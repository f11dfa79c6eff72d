/*
 * Passes each omx event, with its mode and failed flag, to whatever omxListener the view holds at
 * that moment, and takes no action of its own.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnOmxlistener;

/**
 * Relays the player's event to omxListener. The event is dropped when no listener is set.
 */
final class OmxForwarder implements OnOmxlistener {

    final VideoView videoView;

    OmxForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onOmx(AbsMediaPlayer mp, int mode, boolean failed) {
        if (videoView.omxListener != null) {
            videoView.omxListener.onOmx(mp, mode, failed);
        }
    }
}
