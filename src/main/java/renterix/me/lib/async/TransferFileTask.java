/*
 * Sends a source path and a target path, with the fixed value 31080 in port, to the owning
 * dispatcher's stream service on the looper thread. The boolean it returns is stored in the shared
 * AsyncResult.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class TransferFileTask extends Task<Boolean> {
    final FileRequestDispatcher outer;
    final String source;
    final String target;
    final int port;
    final AsyncResult result;

    TransferFileTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, String source, String target, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.source = source;
        this.target = target;
        // The port is fixed here; callers of onPictureRenamed cannot choose it.
        this.port = 31080;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        boolean copyFile = this.outer.getStreamService().setPictureRootFolder(this.source, this.target, this.port);
        this.result.value = copyFile;
    }
}
