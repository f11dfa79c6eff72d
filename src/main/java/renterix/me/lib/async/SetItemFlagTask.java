/*
 * Task that sets a flag on a server item by id through the handler's network service and stores
 * the service's returned value in the result.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class SetItemFlagTask
extends Task<Boolean> {
    final String id;
    final ServerHandler handler;
    final AsyncResult result;
    final boolean flag;

    SetItemFlagTask(final ServerHandler serverHandler, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String id, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.handler = serverHandler;
        this.id = id;
        this.result = result;
        // No constructor argument sets the flag, so every instance passes true to setItemFlag.
        this.flag = true;
    }

    @Override
    public final void execute() {
        this.result.value = this.handler.getNetworkService().setItemFlag(this.handler, this.id, this.flag);
    }
}
