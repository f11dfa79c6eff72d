/*
 * Task that looks up metadata for a path through the file manager's settings service.
 * LocalFileManager.onMetaDataLoaded posts it, and execute fills the result's value.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.SelveVelMode.MetaData;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetMetaDataTask
extends Task<SelveVelMode.MetaData> {
    final String path;
    final AsyncResult result;
    final LocalFileManager fileManager;

    GetMetaDataTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String path, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.path = path;
        this.result = result;
    }

    @Override
    public final void execute() {
        // The path is passed on unchanged, and whatever getMetaData returns becomes the result
        // value.
        this.result.value = this.fileManager.getSettingsService().getMetaData(this.path);
    }
}
