/*
 * Fetches a picture root folder for a path and index through the owning dispatcher's stream
 * service on the dispatcher's looper thread. Whatever comes back, null included, is stored in the
 * shared AsyncResult.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.PictureModel.BackupRootFile;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class BackupRootFileTask extends Task<PictureModel.BackupRootFile> {
    final FileRequestDispatcher outer;
    final String path;
    final int index;
    final AsyncResult result;

    BackupRootFileTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, String path, int index, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.path = path;
        this.index = index;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        // path and index go to getPictureRootFolder unchanged; the task does no checking of its
        // own.
        PictureModel.BackupRootFile backupRootFile = this.outer.getStreamService().getPictureRootFolder(this.path, this.index);
        this.result.value = backupRootFile;
    }
}
