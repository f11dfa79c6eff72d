/*
 * Reads the NetworkItem list from the owner's download service on the handler thread and stores it
 * in the result callback; NetMediaProxy.onListLoaded posts it with one callback passed twice.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchListTask extends Task<List<NetworkItem>> {
    final NetMediaProxy                   owner;
    final AsyncResult<List<NetworkItem>> callback;

    FetchListTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<List<NetworkItem>> listenerIn, AsyncResult<List<NetworkItem>> callbackIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.callback = callbackIn;
    }

    @Override
    public final void execute() {
        // Whatever getNetworkItems returns is stored as is.
        List<NetworkItem> list = this.owner.getDownloadService().getNetworkItems();
        this.callback.value = list;
    }
}
