/*
 * Ties playback to the lifetime of the VideoView's surface. On creation it stores the holder and
 * clears an audio file's surface to transparent. Unless AirPlay is active, it then tells the
 * controller to show and restarts playback at the last recorded position. On destruction it drops
 * the holder and releases the player, then tells the controller to hide unless AirPlay is active.
 */
package renterix.me.lib.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

final class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int i,
                                     int j, int k) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = surfaceholder;
        if (videoView.videoUri != null && MediaUtils.isAudioFile(videoView.videoUri.toString())) {
            if (surfaceholder != null) {
                Canvas localCanvas = surfaceholder.lockCanvas();
                if (localCanvas != null) {
                    localCanvas.drawColor(Color.TRANSPARENT);
                    surfaceholder.unlockCanvasAndPost(localCanvas);
                }
            }

        }
        // getCurrentPosition updates lastPosition during playback, so a rebuilt surface resumes at
        // the last position read from the old player.
        long last = videoView.lastPosition;
        Logger.info("VideoView", "surfaceCreated");
        if (!videoView.airPlay) {
            if (videoView.surfaceListener != null) {
                videoView.surfaceListener.onShow();
            }

            videoView.startPlayback(last);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.surfaceHolder = null;
        Logger.info("VideoView", "surfaceDestroyed");

        // Clearing the holder above makes startPlayback and openPlayer return early until a new
        // surface is created.
        videoView.releasePlayer();
        if (videoView.surfaceListener != null && !videoView.airPlay) {
            videoView.surfaceListener.onHide();
        }

    }

    SurfaceCallback(VideoView videoView) {
        this.videoView = videoView;

    }

}
