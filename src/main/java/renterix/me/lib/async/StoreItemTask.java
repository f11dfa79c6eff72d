/*
 * Task that stores one video item through the settings service. LocalFileManager.onMovieSaved
 * posts it.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class StoreItemTask
extends Task<Boolean> {
    final VideoItem item;
    final AsyncResult result;
    final LocalFileManager fileManager;

    StoreItemTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final VideoItem videoItem, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.item = videoItem;
        this.result = result;
    }

    @Override
    public final void execute() {
        this.fileManager.getSettingsService().storeItem(this.item);
        // True is set only after storeItem returns without throwing; no return value from the
        // service is read.
        this.result.value = true;
    }
}
