/*
 * Loads the PathInfo lists keyed by string for one path through getSubtitles on the playback
 * service and stores that map in the result callback; VideoInfoManager.onTagsLoaded posts it.
 */
package renterix.me.lib.async;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetTrackMapTask extends
		Task<Map<String, List<PathInfo>>> {
	final VideoInfoManager owner;
	final String path;
	final AsyncResult<Map<String, List<PathInfo>>> callback;

	/**
	 * Here path comes before the result callback in the argument list, unlike tasks that take the
	 * callback right after the done callback.
	 */
	GetTrackMapTask(VideoInfoManager owner,
			ErrorCallback errorCallback,
			AsyncResult<Map<String, List<PathInfo>>> doneCallback,
			String path,
			AsyncResult<Map<String, List<PathInfo>>> callback) {
		super(errorCallback, doneCallback);
		this.owner = owner;
		this.path = path;
		this.callback = callback;
	}


	@Override
	public final void execute() {
		ChannelMediaService manager = this.owner.getPlaybackService();
		Map<String, List<PathInfo>> trackMap = manager
				.getSubtitles(this.path);
		this.callback.value = trackMap;
	}
}
