/*
 * Turns the server's bookmark answer into the player's start time and then always asks for the
 * play URL, so playback goes on whether or not a bookmark came back.
 */
package renterix.me.phone.activity;

import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * The server's bookmark of a stream about to open: the stream starts at its seconds. Without one
 * the server's resume point holds. Either way the play URL is asked for next.
 */
final class BookmarkCallback extends AsyncResult<VideoModel.BookMark> {
	final VideoPlayerActivity playerActivity;

	BookmarkCallback(VideoPlayerActivity playerActivity) {
		this.playerActivity = playerActivity;
	}

	@Override
	public final void run() {
		if (value != null && value.seconds != null) {
			try {
				// The seconds arrive as text: "12.5" becomes 12500 ms, and the long cast drops any
				// fraction of a millisecond.
				playerActivity.currentTime = (long) (Double.parseDouble(value.seconds) * 1000);
				playerActivity.playerController.setSource(null, playerActivity.currentTime);
			} catch (NumberFormatException e) {
				// not a time: the resume point holds
			}
		}
		playerActivity.requestPlayUrl();
	}
}
