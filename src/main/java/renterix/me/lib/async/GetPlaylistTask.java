/*
 * Gets a MediaInfo through getPlayUrlByQuality on the owner's scan service, first stopping the
 * current channel, and stores it in the result callback; PlaylistManager.onPlaylistItemAdded posts
 * it.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.MediaInfo;
import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetPlaylistTask extends Task<MediaInfo> {
    final PlaylistManager            owner;
    final String              path;
    final String              name;
    final String              type;
    final AsyncResult<MediaInfo> callback;

    GetPlaylistTask(PlaylistManager owner, ErrorCallback errorCallback,
                          AsyncResult<MediaInfo> doneCallback, String media,
                          String path, String mimeType, AsyncResult<MediaInfo> callback) {
        super(errorCallback, doneCallback);
        this.owner = owner;
        // The media argument is kept as path and the path argument as name; these two plus
        // mimeType reach getPlayUrlByQuality in that order.
        this.path = media;
        this.name = path;
        this.type = mimeType;
        this.callback = callback;
    }

    @Override
    public final void execute() {
    	// The stop comes before the URL request; if it throws, no request is made.
    	this.owner.getScanService().stopCurrentChannel();
        PlaybackService service = this.owner.getScanService();
        this.callback.value = service.getPlayUrlByQuality(this.path,this.name,this.type);
    }
}
