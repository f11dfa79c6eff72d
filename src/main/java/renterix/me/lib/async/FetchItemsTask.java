/*
 * Fetches the pictures of one MediaSource through the owner's player service on the handler thread
 * and stores the returned list in the result callback; NetListManager.onListByParent posts it with
 * the same callback in both slots.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchItemsTask extends Task<List<PhotoFile>> {
    final NetListManager                owner;
    final MediaSource                  source;
    final AsyncResult<List<PhotoFile>> callback;

    FetchItemsTask(NetListManager netmediaPhotoManager, ErrorCallback errorCallback,
                          AsyncResult<List<PhotoFile>> asyncResult, MediaSource mediaSource,
                          AsyncResult<List<PhotoFile>> resultCallback) {
        super(errorCallback, asyncResult);
        this.owner = netmediaPhotoManager;
        this.source = mediaSource;
        this.callback = resultCallback;
    }

    @Override
    public final void execute() {
        // Unlike the folder listing, no parent entry is added here; the list is stored as
        // returned.
        List<PhotoFile> photoFiles = this.owner.getPlayerService().listPictures(this.source);
        this.callback.value = photoFiles;
    }
}
