/*
 * A self-repeating handler owned by the view. Each sync message queues the next one a second
 * later, then pushes the view's current video size and time to the convert player.
 */
package renterix.me.lib.view;

import android.os.Handler;
import android.os.Message;

/**
 * While converting, tells the convert player the playing position and the video size once a
 * second. releaseConvert and the end of the video stop it.
 */
final class PlaybackHandler extends Handler {

    final VideoView videoView;

    PlaybackHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A message is queued again only while converting is true, so the loop ends within a
        // second of converting turning false. Messages with other codes are ignored.
        if (msg.what == VideoView.MSG_SYNC_TIME_AND_VIDEO_SIZE && videoView.converting) {
            sendEmptyMessageDelayed(VideoView.MSG_SYNC_TIME_AND_VIDEO_SIZE, 1000);
            videoView.setConvertVideoSize(videoView.videoWidth, videoView.videoHeight);
            videoView.setConvertSyncTime();
        }
    }
}
