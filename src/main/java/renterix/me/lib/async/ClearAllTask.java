/*
 * Calls clearSources on the owning dispatcher's plugin service on the looper thread, then sets the
 * shared AsyncResult to true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ClearAllTask extends Task<Boolean> {
    final AsyncResult result;
    final FileRequestDispatcher outer;

    ClearAllTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        this.outer.getPluginService().clearSources();
        // true is set only after clearSources returns without throwing.
        this.result.value = true;
    }
}
