/*
 * Looks up a Subtitle through the owner's RPC provider on the handler thread and stores it in the
 * result callback; NetMediaProxy.onNodeMoved posts it with one callback in both slots.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchDetailTask extends Task<Subtitle> {
    final NetMediaProxy           owner;
    final AsyncResult<Subtitle> callback;
    final String                name;
    final String                type;

    FetchDetailTask(NetMediaProxy ownerIn, ErrorCallback errorCallbackIn, AsyncResult<Subtitle> listenerIn, AsyncResult<Subtitle> callbackIn, String mediaNameIn, String mediaPathIn) {
        super(errorCallbackIn, listenerIn);
        this.owner = ownerIn;
        this.callback = callbackIn;
        this.name = mediaNameIn;
        this.type = mediaPathIn;
    }

    @Override
    public final void execute() {
        AsyncResult callback = this.callback;
        // The constructor's mediaNameIn and mediaPathIn reach findItemByPathAndName as name then
        // type, and whatever the lookup returns is stored as is.
        callback.value = this.owner.getRpcProvider().findItemByPathAndName(this.name, this.type);
    }
}
