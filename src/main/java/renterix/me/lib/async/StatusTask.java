/*
 * Gets the source count for one type from the owning dispatcher's plugin service on the looper
 * thread and stores it in the shared AsyncResult.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class StatusTask extends Task<Integer> {
    final FileRequestDispatcher outer;
    final AsyncResult result;
    final int value;

    StatusTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, AsyncResult asyncResult, int type) {
        super(errorCallback, callback);
        this.outer = owner;
        this.result = asyncResult;
        // value holds the type passed to getSourceCount, not a count.
        this.value = type;
    }

    @Override
    public final void execute() {
        this.result.value = this.outer.getPluginService().getSourceCount(this.value);
    }
}
