/*
 * Task that fetches a folder by id from the server handler's network service and stores the
 * returned record in the shared result's value field when execute runs.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetFolderTask
extends Task<PlaybackRecord> {
    final AsyncResult result;
    final String id;
    final ServerHandler handler;

    GetFolderTask(final ServerHandler serverHandler, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String id, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.handler = serverHandler;
        this.id = id;
        this.result = result;
    }

    @Override
    public final void execute() {
        // The id goes to getFolder unchanged, and whatever comes back is stored as it is.
        this.result.value = this.handler.getNetworkService().getFolder(this.id);
    }
}
