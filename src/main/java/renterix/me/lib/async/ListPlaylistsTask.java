/*
 * Lists playlists through the settings service of its PlaylistManager on the handler thread and
 * stores the list in the result callback; PlaylistManager.onPlaylistsLoaded posts it with one
 * callback in both slots.
 */
package renterix.me.lib.async;

import java.util.List;

import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListPlaylistsTask extends Task<List<SelveVelMode.Playlist>> {
    final PlaylistManager                owner;
    final String                  path;
    final String                  type;
    final int                     count;
    final boolean                 recursing;
    final AsyncResult<List<SelveVelMode.Playlist>> callback;

    ListPlaylistsTask(PlaylistManager owner, ErrorCallback errorCallback,
                            AsyncResult<List<SelveVelMode.Playlist>> doneCallback, String type,
                            String playerId, int position, boolean flag,
                            AsyncResult<List<SelveVelMode.Playlist>> callback) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        // Arguments are renamed on the way in: type becomes path, playerId becomes type, position
        // becomes count and flag becomes recursing; listPlaylists receives them in that order.
        this.path = type;
        this.type = playerId;
        this.count = position;
        this.recursing = flag;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        VideoLibrary settingsService = this.owner.getSettingsService();
        // The returned list is stored as is.
        this.callback.value = settingsService.listPlaylists(this.path,this.type,this.count,this.recursing);
    }
}
