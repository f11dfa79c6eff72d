/*
 * Asks the owning dispatcher's RPC provider whether the given server item exists, on the
 * dispatcher's looper thread, and stores the boolean answer in the shared AsyncResult.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class CheckServerTask extends Task<Boolean> {
    final ServerInfoDispatcher outer;
    final Subtitle server;
    final AsyncResult result;

    CheckServerTask(ServerInfoDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, Subtitle server, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.server = server;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        // The dispatcher itself is passed as the second argument, next to the server.
        boolean checkServer = this.outer.getRpcProvider().itemExists(this.server, this.outer);
        this.result.value = checkServer;
    }
}
