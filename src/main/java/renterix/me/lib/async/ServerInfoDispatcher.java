/*
 * Posts four kinds of server queries as tasks to its handler: an existence check, the UUID, the
 * name and the full ServerInfoV2. Each method passes itself as owner and error callback, and the
 * same AsyncResult as both callback and result slot. The name query and the full-info query make
 * the same getServerInfo call; the name task keeps only the name field.
 */
package renterix.me.lib.async;

import android.content.Context;

import jsonrpc.api.call.JSONRPC.ServerUUID;
import jsonrpc.api.call.model.SelveVelMode.ServerInfoV2;
import jsonrpc.api.call.JSONRPC;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ServerCallback;

public final class ServerInfoDispatcher extends BaseController implements ServerCallback {
    public ServerInfoDispatcher(Context ctx) {
        super(ctx);
    }

    @Override
    public final void onServerChecked(AsyncResult<Boolean> result, Subtitle server) {
        handler.post(new CheckServerTask(this, this, result, server, result));
    }

    @Override
    public final void onUuidLoaded(AsyncResult<JSONRPC.ServerUUID> result, Subtitle server) {
        handler.post(new ServerUuidTask(this, this, result, server, result));
    }

    @Override
    public final void onServerNameLoaded(AsyncResult<String> result, Subtitle server) {
        handler.post(new ServerNameTask(this, this, result, server, result));
    }

    @Override
    public final void onServerInfoLoaded(AsyncResult<SelveVelMode.ServerInfoV2> result, Subtitle server) {
        handler.post(new ServerInfoTask(this, this, result, server, result));
    }
}
