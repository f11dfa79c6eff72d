/*
 * Runs off the caller's thread to call setAudioChannel on the manager's playback service with the
 * key and value. The returned flag is boxed into a Boolean and written to the result slot's value.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class CheckPathTask extends Task<Boolean> {
	final VideoInfoManager manager;
	final String key;
	final String value;
	final AsyncResult result;

	CheckPathTask(VideoInfoManager manager, ErrorCallback errorCallback, AsyncResult callback, String key, String value, AsyncResult result) {
		super(errorCallback, callback);
		this.manager = manager;
		this.key = key;
		this.value = value;
		this.result = result;
	}

	@Override
	public final void execute() {
		boolean is = manager.getPlaybackService().setAudioChannel(key, value);
		result.value = Boolean.valueOf(is);
	}

}
