/*
 * Task that lists root video items through the settings service. LocalFileManager.setListener
 * posts it.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListRootsTask
extends Task<List<VideoItem>> {
    final AsyncResult result;
    final LocalFileManager fileManager;

    ListRootsTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.result = result;
    }

    @Override
    public final void execute() {
        // The file manager is handed to listRoots, and the returned list is stored as the result
        // value.
        this.result.value = this.fileManager.getSettingsService().listRoots(this.fileManager);
    }
}
