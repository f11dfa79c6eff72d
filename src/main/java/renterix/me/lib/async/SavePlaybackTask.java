/*
 * Requests a MediaInfo through getPlayUrl on the owner's scan service and stores it in the result
 * callback; PlaylistManager.onPlaylistCreated posts it with one callback in both slots.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class SavePlaybackTask extends Task<MediaInfo> {
    final PlaylistManager            owner;
    final AsyncResult<MediaInfo> callback;
    final String              path;
    final String              name;
    final String              type;
    final String              description;
    final String              genre;
    final String              year;
    final String              rating;

    SavePlaybackTask(PlaylistManager owner, ErrorCallback errorCallback,
                               AsyncResult<MediaInfo> doneCallback, AsyncResult<MediaInfo> callback, 
                               String mediaPath, String title, String filePath,
                               String movie, String key, String player,
                               String updateTag) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        this.callback = callback;
        // Arguments land in fields by position: filePath in type, movie in description, key in
        // genre, player in year and updateTag in rating.
        this.path = mediaPath;
        this.name = title;
        this.type = filePath;
        this.description = movie;
        this.genre = key;
        this.year = player;
        this.rating = updateTag;
    }

    @Override
    public final void execute() {
        AsyncResult callback = this.callback;
        PlaybackService scanService = this.owner.getScanService();
        // getPlayUrl gets path, name, description, year and rating in that order, and its answer
        // is stored as returned.
        callback.value = scanService.getPlayUrl(this.path,this.name,this.description,this.year,this.rating);
    }
}
