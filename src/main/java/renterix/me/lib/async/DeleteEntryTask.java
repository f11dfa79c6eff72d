/*
 * Removes one NetworkItem through the owner's download service on the handler thread and reports
 * completion as true in the result callback.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Posted by NetMediaProxy.onNodeDeleted. It hands the entry to removeNetworkItem.
 */
final class DeleteEntryTask extends Task<Boolean> {
    final NetMediaProxy                 owner;
    final NetworkItem entry;
    final AsyncResult<Boolean> callback;

    DeleteEntryTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<Boolean> listenerIn,
    				    NetworkItem entry,
                        AsyncResult<Boolean> callbackIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.entry = entry;
        this.callback = callbackIn;
    }

    @Override
    public final void execute() {
        // If removeNetworkItem throws, the true below is never stored, so a stored true only means
        // the call returned; its outcome is not checked, because the call returns nothing that is
        // read here.
        this.owner.getDownloadService().removeNetworkItem(entry);
        AsyncResult callback = this.callback;
        // Stores true once the removal call has completed.
        callback.value = true;
    }
}
