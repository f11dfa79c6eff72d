/*
 * Applies one poll reply on the UI thread. The reply's playback rate sets the play state, and that
 * state decides whether progress and the player bar's play state are updated.
 */
package renterix.me.phone.backup;

import android.util.Log;

final class PollUpdateRunnable implements Runnable {
	
    final PollRunnable pollRunnable;

    final cn.pellador.a.b.h response;

    PollUpdateRunnable(PollRunnable pollRunnable, cn.pellador.a.b.h response) {
        this.pollRunnable = pollRunnable;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if(this.pollRunnable.controller.httpClient!=null) {
                int state = this.pollRunnable.controller.httpClient.state;
                double playbackRate = response.f();
                // A rate of exactly 0 gives state 3 and exactly 1 gives state 2, while any other
                // rate keeps the previous state. The result is written back to httpClient, where
                // PollRunnable reads it.
                if(playbackRate == 0D) {
                    state = 3;
                } else if(playbackRate == 1D) {
                    state = 2;
                }
                this.pollRunnable.controller.httpClient.state = state;
                // Example: rate 1.0 gives state 2, so position and duration are copied, the
                // progress bar is updated and mirrorMode becomes 1. Rate 0.0 gives state 3, which
                // skips progress and only sets mirrorMode to 0.
                if(state == 2 || state == 1){
                    this.pollRunnable.controller.position = response.e();
                    this.pollRunnable.controller.duration = response.d();
                    this.pollRunnable.controller.playerBar.setProgress(this.pollRunnable.controller.position, this.pollRunnable.controller.duration);
                }
                if(state == 2){
                	this.pollRunnable.controller.mirrorMode = 1;
                	if(this.pollRunnable.controller.playerBar != null)
                		this.pollRunnable.controller.playerBar.setPlayState(this.pollRunnable.controller.mirrorMode);
                }
                if(state == 3){
                	this.pollRunnable.controller.mirrorMode = 0;
                	if(this.pollRunnable.controller.playerBar != null)
                		this.pollRunnable.controller.playerBar.setPlayState(this.pollRunnable.controller.mirrorMode);
                }
                Log.i("ActionBarController", "duration" + this.pollRunnable.controller.duration + "position" + this.pollRunnable.controller.position + "state" + state);
            }
        } catch (NumberFormatException e) {
            Log.i("ActionBarController", " update error" + e.getMessage());
        }
    }
}
