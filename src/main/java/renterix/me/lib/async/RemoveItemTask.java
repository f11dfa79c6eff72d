/*
 * Removes one item, identified by path, through the owning LocalFileManager's settings service on
 * the looper thread, then sets the shared AsyncResult to true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class RemoveItemTask
extends Task<Boolean> {
    final String path;
    final AsyncResult result;
    final LocalFileManager fileManager;

    RemoveItemTask(final LocalFileManager localFileManager, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String path, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.fileManager = localFileManager;
        this.path = path;
        this.result = result;
    }

    @Override
    public final void execute() {
        this.fileManager.getSettingsService().removeItem(this.path);
        // true is written only if removeItem returned without throwing.
        this.result.value = true;
    }
}
