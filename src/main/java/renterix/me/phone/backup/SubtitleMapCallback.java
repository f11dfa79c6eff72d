/*
 * Runs when the server answers the subtitle request made by refreshSubtitles. value holds the
 * subtitle lists by key and is handed to the controller as it is, replacing whatever map the
 * controller held.
 */
package renterix.me.phone.backup;

import java.util.List;
import java.util.Map;

import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * Keeps the subtitles the server offers for the stream as the controller's subtitle map; a failed
 * request leaves the map as it was.
 */
final class SubtitleMapCallback extends AsyncResult<Map<String, List<PathInfo>>> {
	final VideoPlayerController controller;

	SubtitleMapCallback(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (value != null) {
			controller.setSubtitleMap(value);
		}
	}
}
