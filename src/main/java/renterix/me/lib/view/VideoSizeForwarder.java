/*
 * Size listener that updates the view's stored dimensions before anything else reads them.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnVideoSizeChangedListener;

/**
 * Records the video's size, which measuring and the aspect modes use, tells it to the convert
 * player, and relays it to videoSizeListener.
 */
final class VideoSizeForwarder implements OnVideoSizeChangedListener {

    final VideoView videoView;

    VideoSizeForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChangedListener(AbsMediaPlayer mp, int width, int height) {
        // The size is stored first, so setConvertVideoSize, the relayed listener and
        // PlaybackHandler's once-a-second sync all see the new width and height.
        videoView.videoWidth = width;
        videoView.videoHeight = height;
        videoView.setConvertVideoSize(width, height);
        if (videoView.videoSizeListener != null) {
            videoView.videoSizeListener.onVideoSizeChangedListener(mp, width, height);
        }
    }
}
