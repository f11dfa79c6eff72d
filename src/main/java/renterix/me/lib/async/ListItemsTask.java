/*
 * Loads the ShareFolder sources of one type from the owning dispatcher's plugin service on the
 * looper thread and stores the list in the shared AsyncResult.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListItemsTask extends Task<List<ShareFolder>> {
    final FileRequestDispatcher outer;
    final AsyncResult result;
    final int type;

    ListItemsTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, AsyncResult asyncResult, int type) {
        super(errorCallback, callback);
        this.outer = owner;
        this.result = asyncResult;
        this.type = type;
    }

    @Override
    public final void execute() {
        // The list is stored as returned, with no copying or filtering here.
        this.result.value = this.outer.getPluginService().getSources(this.type);
    }
}
