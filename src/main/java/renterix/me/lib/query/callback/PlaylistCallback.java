/*
 * Extends BaseCallback with playlist operations: creating one from seven Strings, adding an item
 * to a playlist, loading SelveVelMode.Playlist lists, and counting.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.MediaInfo;

public interface PlaylistCallback extends BaseCallback {
	/**
	 * All seven String arguments share one type, so only their order keeps them apart.
	 */
	void onPlaylistCreated(AsyncResult<MediaInfo> listener, String play, String temp, String path, String order, String key, String device, String field);
	void onPlaylistItemAdded(AsyncResult<MediaInfo> listener, String playlist, String store, String field);
	void onPlaylistsLoaded(AsyncResult<List<SelveVelMode.Playlist>> listener, String limit, String path, int key, boolean temp);
	void onCountLoaded(AsyncResult<Integer> listener);
}
