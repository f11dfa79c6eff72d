/*
 * Prepared listener that updates the view's state and starts its sync loop before relaying the
 * event.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnPreparedListener;

/**
 * Moves the view out of PREPARING, so start, pause, seek and the position reach the player, and
 * relays the event to preparedListener. While converting it also starts the periodic time and
 * size sync of the convert player.
 */
final class PreparedForwarder implements OnPreparedListener {

    final VideoView videoView;

    PreparedForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(AbsMediaPlayer mp) {
        // The state is set before the relay, so a preparedListener that starts playback or seeks
        // already finds the view out of PREPARING.
        videoView.currentState = VideoView.STATE_PLAYING;
        if (videoView.converting) {
            // The first sync message is sent at once. PlaybackHandler then repeats it every
            // second.
            videoView.handler.sendEmptyMessage(VideoView.MSG_SYNC_TIME_AND_VIDEO_SIZE);
        }
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(mp);
        }
    }
}
