/*
 * Task that lists the video items under a path through the settings service.
 * LocalFileManager.onMoviesInPath posts it.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListFilesInTask
extends Task<List<VideoItem>> {
    final AsyncResult result;
    final boolean recursive;
    final String path;
    final LocalFileManager fileManager;

    ListFilesInTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String path, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.path = path;
        this.result = result;
        // No constructor argument sets this field, so it is false for every instance.
        this.recursive = false;
    }

    @Override
    public final void execute() {
        // The path and the file manager go to listFilesIn, and the returned list becomes the
        // result value.
        this.result.value = this.fileManager.getSettingsService().listFilesIn(this.path, this.fileManager);
    }
}
