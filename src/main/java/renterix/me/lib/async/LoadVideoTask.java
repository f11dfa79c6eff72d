/*
 * Saves a playback position for a video, with the type string choosing the branch. "server_video"
 * stores the Boolean from setVideoResume, and "local_video" logs then writes time and path through
 * updateProgress before storing true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.Logger;

final class LoadVideoTask extends Task<Boolean> {
	final VideoInfoManager manager;
	final int id;
	final String path;
	final int time;
	final boolean stripFile;
	final AsyncResult result;
	final String type;

	LoadVideoTask(VideoInfoManager manager, ErrorCallback errorCallback, AsyncResult callback, String type, String path, int time, boolean stripFile, AsyncResult result) {
		super(errorCallback, callback);
		this.manager = manager;
		this.type = type;
		// No constructor argument sets the id, so setVideoResume always receives -1.
		this.id = -1;
		this.path = path;
		this.time = time;
		this.stripFile = stripFile;
		this.result = result;
	}

	@Override
	public final void execute() {
		// Calling equals on the literal keeps a null type from throwing. A null or unknown type
		// matches neither branch and leaves the result slot untouched.
		if ("server_video".equals(type)) {
			Boolean flag = manager.getPlaybackService().setVideoResume(manager, id, path, time);
			if (stripFile) {
				int i = path.lastIndexOf("/");
				if (i > 0) {
					path.substring(0, i).replace("/", "\\");
				}
			}
			result.value = flag;
		} else if ("local_video".equals(type)) {
			Logger.info(BaseController.TAG, "time" + time + "path" + path);
			manager.getSettingsService().updateProgress(time, path);
			result.value = true;
		}
	}

}
