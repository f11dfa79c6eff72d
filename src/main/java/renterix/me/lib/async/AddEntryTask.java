package renterix.me.lib.async;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Posted by NetMediaProxy.onNodeChecked. It passes the entry to addNetworkItem.
 */
final class AddEntryTask extends Task<Boolean> {
    final NetMediaProxy                 owner;
    final NetworkItem entry;
    final AsyncResult<Boolean> callback;

    AddEntryTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<Boolean> listenerIn,
    				    NetworkItem entry,
                        AsyncResult<Boolean> callbackIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.entry = entry;
        this.callback = callbackIn;
    }

    @Override
    public final void execute() {
        this.owner.getDownloadService().addNetworkItem(entry);
        AsyncResult callback = this.callback;
        // Reports true once addNetworkItem returns. An exception from addNetworkItem skips this line.
        callback.value = true;
    }
}
