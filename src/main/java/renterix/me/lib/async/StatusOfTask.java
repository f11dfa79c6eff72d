/*
 * Counts pictures for one path and type through the owning dispatcher's plugin service on the
 * looper thread and stores the count in the shared AsyncResult.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class StatusOfTask extends Task<Integer> {
    final FileRequestDispatcher outer;
    final AsyncResult result;
    final String name;
    final int value;

    StatusOfTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, AsyncResult asyncResult, String path, int type) {
        super(errorCallback, callback);
        this.outer = owner;
        this.result = asyncResult;
        // path is stored in name and type in value; both go to getPictureCount in that order.
        this.name = path;
        this.value = type;
    }

    @Override
    public final void execute() {
        this.result.value = this.outer.getPluginService().getPictureCount(this.name, this.value);
    }
}
