/*
 * Maps a player error to a flag for the client error listener and marks the VideoView as failed.
 * Every error sets the view's state to STATE_ERROR, and the method always reports the error as
 * handled by returning true.
 */
package renterix.me.lib.view;

import cn.pellador.player.AbsMediaPlayer;
import cn.pellador.player.AbsMediaPlayer.OnErrorListener;

import renterix.me.lib.util.Logger;

final class ErrorHandler implements OnErrorListener {

    final VideoView videoView;

    ErrorHandler(VideoView videoView) {
        this.videoView = videoView;

    }

    @Override
    public final boolean onError(AbsMediaPlayer mp, int what, int extra, int code) {

        int errorFlg = 0;
        videoView.currentState = VideoView.STATE_ERROR;
        if (videoView.errorListener != null) {
            // With the default player the flag stays 0. Otherwise, what 2 switches off the omx
            // codec for the next player and sends 1, what 1 sends 2, and any other code sends -1.
            if (!videoView.useDefault) {
                if (videoView.useDefault && videoView.converting) {
                    errorFlg = 2;
                } else if (!videoView.useDefault && what == 2) {
                    // fall back from the omx codec
                    videoView.omxCodec = false;
                    errorFlg = 1;
                } else if (!videoView.useDefault && what == 1) {
                    errorFlg = 2;
                } else {
                    errorFlg = -1;
                }
            }

            Logger.info("VideoView", "mCurrentState" + videoView.currentState
                    + " state " + errorFlg);
            // The flag replaces the incoming code argument, which is not passed on.
            videoView.errorListener.onError(mp, what, extra, errorFlg);
        }

        return true;
    }

}
