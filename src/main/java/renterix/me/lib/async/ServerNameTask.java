/*
 * Fetches a server's ServerInfoV2 on the looper thread and stores only its name in the shared
 * AsyncResult.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ServerNameTask extends Task<String> {
    final ServerInfoDispatcher outer;
    final Subtitle server;
    final AsyncResult result;

    ServerNameTask(ServerInfoDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, Subtitle server, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.server = server;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        SelveVelMode.ServerInfoV2 info = this.outer.getSearchService().getServerInfo(this.server);
        // A null info yields a null name instead of a NullPointerException, so a missing reply and
        // a missing name look the same to the caller.
        this.result.value = info == null ? null : info.name;
    }
}
