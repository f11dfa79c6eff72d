/*
 * Hands the audio list of a Streams answer to the player controller once the call returns.
 */
package renterix.me.phone.activity;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.backup.VideoPlayerController;

/**
 * The audio streams the server knows in the stream's file, for the settings window's audio page.
 */
final class AudioStreamsCallback extends AsyncResult<VideoModel.Streams> {
	final VideoPlayerController controller;

	AudioStreamsCallback(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// A null answer leaves the controller's audio list as it was.
		if (value != null) {
			controller.setAudioStreams(value.audio);
		}
	}
}
