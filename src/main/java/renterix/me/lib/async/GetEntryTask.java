/*
 * Loads one NetworkItem by path from the owner's download service on the handler thread and stores
 * it in the result callback; NetMediaProxy.onNodeLoaded posts it.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetEntryTask extends Task<NetworkItem> {
    final NetMediaProxy                 owner;
    final AsyncResult<NetworkItem> callback;
    final String                 name;

    GetEntryTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<NetworkItem> listenerIn, AsyncResult<NetworkItem> callbackIn, String pathIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.callback = callbackIn;
        // The path argument is kept in the field called name and is the key handed to
        // getNetworkItem.
        this.name = pathIn;
    }

    @Override
    public final void execute() {
        AsyncResult callback2 = this.callback;
        callback2.value = this.owner.getDownloadService().getNetworkItem(this.name);
    }
}
