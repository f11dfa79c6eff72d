/*
 * Runs the player's delayed UI work on the main thread: a posted MSG_HIDE_UNLOCK hides the unlock
 * button again.
 */
package renterix.me.phone.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The player's delayed work: MSG_HIDE_UNLOCK hides the unlock button again.
 */
final class VideoPlayerHandler extends Handler {
	final VideoPlayerActivity activity;

	VideoPlayerHandler(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == VideoPlayerActivity.MSG_HIDE_UNLOCK) {
			activity.lockView.setVisibility(View.GONE);
		}
	}
}
