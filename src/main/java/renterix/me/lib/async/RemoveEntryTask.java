/*
 * Saves one NetworkItem through the owner's download service on the handler thread and then stores
 * a result in the callback.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Posted by NetMediaProxy.onNodeUpdated. It hands the entry to saveNetworkItem.
 */
final class RemoveEntryTask extends Task<Boolean> {
    final NetMediaProxy                 owner;
    final NetworkItem entry;
    final AsyncResult<Boolean> callback;

    RemoveEntryTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<Boolean> listenerIn,
    				    NetworkItem entry,
                        AsyncResult<Boolean> callbackIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.entry = entry;
        this.callback = callbackIn;
    }

    @Override
    public final void execute() {
        // If saveNetworkItem throws, the line that stores the result is skipped.
        this.owner.getDownloadService().saveNetworkItem(entry);
        AsyncResult callback = this.callback;
        // The stored result is always false, whatever saveNetworkItem did.
        callback.value = false;
    }
}
