/*
 * Fetches the full ServerInfoV2 for one server through the owning dispatcher's search service on
 * the looper thread, and stores it, null included, in the shared AsyncResult.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.model.SelveVelMode.ServerInfoV2;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ServerInfoTask extends Task<SelveVelMode.ServerInfoV2> {
    final ServerInfoDispatcher outer;
    final Subtitle server;
    final AsyncResult result;

    ServerInfoTask(ServerInfoDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, Subtitle server, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.server = server;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        // This is the same call that ServerNameTask makes; this task keeps the whole object
        // instead of only the name.
        SelveVelMode.ServerInfoV2 e = this.outer.getSearchService().getServerInfo(this.server);
        this.result.value = e;
    }
}
