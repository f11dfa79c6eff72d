/*
 * Start listener that, during conversion, turns the first reported url into the view's convertUri
 * and reopens playback from it.
 */
package renterix.me.lib.view;

import android.net.Uri;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnVideoStartListener;

/**
 * Relays the start to startListener. While converting, the first start comes from the convert
 * player with the converted stream's url, which the view then opens.
 */
final class StartForwarder implements OnVideoStartListener {

    final VideoView videoView;

    StartForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onStart(AbsMediaPlayer mp, String url) {
        // Because convertUri must be null, only the first start that carries a url opens the
        // player. Later starts, and starts without a url, are only relayed.
        if (videoView.converting && videoView.convertUri == null && url != null) {
            videoView.convertUri = Uri.parse(url);
            // Playback reopens at lastPosition, so switching to the converted stream keeps the
            // viewer's place.
            videoView.openPlayer(videoView.lastPosition);
        }
        if (videoView.startListener != null) {
            videoView.startListener.onStart(mp, url);
        }
    }
}
