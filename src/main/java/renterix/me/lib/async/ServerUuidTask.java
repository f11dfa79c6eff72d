/*
 * Fetches the UUID of one server through the owning dispatcher's search service on the looper
 * thread, and stores the returned value, null included, in the shared AsyncResult.
 */
package renterix.me.lib.async;

import jsonrpc.api.call.JSONRPC.ServerUUID;
import jsonrpc.api.call.JSONRPC;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ServerUuidTask extends Task<JSONRPC.ServerUUID> {
    final ServerInfoDispatcher outer;
    final Subtitle server;
    final AsyncResult result;

    ServerUuidTask(ServerInfoDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, Subtitle server, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.server = server;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        ServerApi api = this.outer.getSearchService();
        ServerInfoDispatcher dispatcher = this.outer;
        // The call is made only when the task runs on the looper thread, so the result slot stays
        // unset until then.
        JSONRPC.ServerUUID c = api.getServerUuid(this.server);
        this.result.value = c;
    }
}
