/*
 * Saves an Account under a key through the manager's playback service. It inserts with saveChannel
 * when loadChannelInfo finds nothing for the key, otherwise it updates with saveChannelInfo.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Account;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class SaveSourceTask extends Task<Boolean> {
	final VideoInfoManager manager;
	final String key;
	final Account source;
	final boolean overwrite;
	final AsyncResult result;

	SaveSourceTask(VideoInfoManager manager, ErrorCallback errorCallback, AsyncResult callback, String key, Account source, AsyncResult result) {
		super(errorCallback, callback);
		this.manager = manager;
		this.key = key;
		this.source = source;
		// Fixed to true; no constructor argument changes it, so every update overwrites.
		this.overwrite = true;
		this.result = result;
	}

	@Override
	public final void execute() {
		ChannelMediaService mediaService = manager.getPlaybackService();
		if (mediaService.loadChannelInfo(key) == null) {
			mediaService.saveChannel(source);
		} else {
			mediaService.saveChannelInfo(key, source, overwrite);
		}
		// Set to true in both branches.
		result.value = true;
	}
}
