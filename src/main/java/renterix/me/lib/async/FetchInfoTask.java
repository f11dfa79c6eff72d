/*
 * Loads an Account for the key through the manager's playback service.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Account;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchInfoTask extends Task<Account> {
	final VideoInfoManager manager;
	final AsyncResult result;
	final String key;

	FetchInfoTask(VideoInfoManager videoInfoManager, ErrorCallback errorCallback, AsyncResult callback, AsyncResult result, String key) {
		super(errorCallback, callback);
		this.manager = videoInfoManager;
		this.result = result;
		this.key = key;
	}

	@Override
	public final void execute() {
		// Whatever loadChannelInfo returns, including null, is stored unchecked as the result
		// value.
		result.value = manager.getPlaybackService().loadChannelInfo(key);
	}

}
