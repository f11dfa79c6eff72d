/*
 * Switches the video player screen into AirPlay mode after a successful load. Unless airPlayState
 * is 0, it sets the state to 3 and shows the status text and controls with seeking disabled. It
 * then marks airPlayActive, pauses and hides the local player, and starts stopping the server
 * asynchronously.
 */
package renterix.me.phone.backup;

import android.view.View;
import renterix.me.phone.activity.VideoPlayerActivity;

final class PlaybackStartRunnable implements Runnable {

    final LoadCallback loadCallback;

    PlaybackStartRunnable(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        if (loadCallback.controller.airPlayState != 0) {
            loadCallback.controller.airPlayState = 3;
            loadCallback.controller.playerBar.showControls();
            loadCallback.controller.playerBar.disableSeek();
            loadCallback.controller.statusView.setText(loadCallback.device.a());
            loadCallback.controller.videoView.setIsAirPlay(true);
            loadCallback.controller.statusView.setVisibility(View.VISIBLE);
            if(loadCallback.controller.playerBar != null)
            	loadCallback.controller.playerBar.setPlayState(loadCallback.controller.mirrorMode);
            loadCallback.controller.hideLoading();
			// airPlayActive keeps PollRunnable's loop running. The activity must be a
			// VideoPlayerActivity, or the casts below throw ClassCastException.
			loadCallback.controller.airPlayActive = true;
			((VideoPlayerActivity)loadCallback.controller.activity).playerController.pause();
			((VideoPlayerActivity)loadCallback.controller.activity).playerController.hide();
			loadCallback.controller.stopServerAsync();
        }
    }
}
