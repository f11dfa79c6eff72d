/*
 * Runs with the server's Boolean answer to an audio switch and either stores the stream id in the
 * player controller or shows a failure toast.
 */
package renterix.me.phone.activity;

import android.widget.Toast;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

/**
 * The server's answer to an audio stream chosen in the settings window: once it plays, its id is
 * the current one; a refusal is reported.
 */
final class AudioChannelCallback extends AsyncResult<Boolean> {
	final VideoPlayerActivity playerActivity;
	final String audioId;

	AudioChannelCallback(VideoPlayerActivity playerActivity, String audioId) {
		this.playerActivity = playerActivity;
		this.audioId = audioId;
	}

	@Override
	public final void run() {
		// A null answer counts as a refusal, while a true answer with a null id changes nothing
		// and shows no toast.
		if (value != null && value) {
			if (audioId != null) {
				playerActivity.playerController.setAudioStreamId(audioId);
			}
		} else {
			Toast.makeText(playerActivity, R.string.setting_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
