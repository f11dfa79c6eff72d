/*
 * Flattens the seasons of the answer into one episode list in answer order, sets it as the
 * player's playlist and plays index 0. A null answer, or one with no episodes, shows the load
 * failure instead.
 */
package renterix.me.phone.activity;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * The episodes of the TV show the player was opened for, season after season: the player's list,
 * played from its first episode. A show without episodes can't be played.
 */
final class EpisodeListCallback extends AsyncResult<List<SelveVelMode.EpisondesData>> {
	final VideoPlayerActivity playerActivity;

	EpisodeListCallback(VideoPlayerActivity playerActivity) {
		this.playerActivity = playerActivity;
	}

	@Override
	public final void run() {
		final List<VideoModel.EpisodeDetail> episodes = new ArrayList<VideoModel.EpisodeDetail>();
		if (value != null) {
			for (SelveVelMode.EpisondesData season : value) {
				// Each season's episodes list must be non-null, because addAll throws on null.
				episodes.addAll(season.episodes);
			}
		}
		// The return keeps playAt(0) from running on an empty list.
		if (episodes.isEmpty()) {
			playerActivity.showLoadFailed();
			return;
		}
		playerActivity.playlist = episodes;
		playerActivity.playAt(0);
	}
}
