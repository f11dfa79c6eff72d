/*
 * Relays each subtitle text update from a player to the VideoView's subtitle listener, or drops it
 * when none is set. One instance serves both the convert player and the media player.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnUpdateSubtitlelistener;

final class SubtitleForwarder implements OnUpdateSubtitlelistener {

    final VideoView videoView;

    SubtitleForwarder(VideoView videoView) {
        this.videoView = videoView;

    }

    @Override
    public final void onUpdateSubtitle(AbsMediaPlayer mp, String text) {
        if (videoView.subtitleUpdateListener != null) {
            videoView.subtitleUpdateListener.onUpdateSubtitle(mp, text);
        }
    }


}
