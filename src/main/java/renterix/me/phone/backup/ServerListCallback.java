/*
 * Receives the servers found by loadServers and stores them as the owner's serverList, which
 * editServer and the connect callbacks later search by equals.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;

final class ServerListCallback extends AsyncResult<List<Subtitle>> {
    final ServerSelectFragment owner;

    ServerListCallback(ServerSelectFragment owner) {
        this.owner = owner;
    }

    @Override // renterix.me.lib.query.callback.AsyncResult
    public final void run() {
        this.owner.serverList = (List) this.value;
    }
}
