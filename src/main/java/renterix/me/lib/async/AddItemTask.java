/*
 * Adds one ShareFolder as a source through the owning dispatcher's plugin service when the looper
 * thread runs the task, then marks the shared AsyncResult true.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class AddItemTask extends Task<Boolean> {
    final FileRequestDispatcher outer;
    final ShareFolder item;
    final AsyncResult result;

    AddItemTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, ShareFolder folder, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.item = folder;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        this.outer.getPluginService().addSource(this.item);
        // This line is reached only if addSource returned without throwing, so true means the add
        // finished.
        this.result.value = true;
    }
}
