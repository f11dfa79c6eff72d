/*
 * Turns playlist and media-info requests into tasks posted to the inherited handler, passing
 * itself as owner and error callback and the caller's callback in both callback slots.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.PlaylistCallback;

/**
 * Posts playlist and media info requests to its handler.
 */
public final class PlaylistManager extends BaseController implements
		ErrorCallback, PlaylistCallback {

	public PlaylistManager(final Context context) {
		super(context);
	}

	@Override
	public void onPlaylistItemAdded(final AsyncResult<MediaInfo> callback,
			final String path, final String player, final String mediaType) {
		// player goes in the slot the task stores as name; path, player and mediaType reach
		// getPlayUrlByQuality in that order.
		handler.post(new GetPlaylistTask(this, this, callback, path, player,
				mediaType, callback));
	}

	@Override
	public void onPlaylistsLoaded(final AsyncResult<List<SelveVelMode.Playlist>> callback,
			final String medium, final String path, final int offset,
			final boolean recursing) {
		// medium, path, offset and recursing reach listPlaylists in that order.
		handler.post(new ListPlaylistsTask(this, this, callback, medium, path,
				offset, recursing, callback));
	}

	@Override
	public void onCountLoaded(final AsyncResult<Integer> callback) {
		handler.post(new GetPlaylistCountTask(this, this, callback, callback));
	}

	@Override
	public void onPlaylistCreated(final AsyncResult<MediaInfo> callback,
			final String path, final String name, final String des,
			final String catlog, final String rate, final String curtime,
			final String playtime) {
		// Only path, name, catlog, curtime and playtime reach getPlayUrl, in that order; the task
		// keeps des and rate in fields.
		handler.post(new SavePlaybackTask(this, this, callback, callback, path,
				name, des, catlog, rate, curtime, playtime));
	}

}
