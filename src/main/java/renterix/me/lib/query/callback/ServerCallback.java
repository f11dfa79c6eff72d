/*
 * Extends BaseCallback with per-server lookups, each taking a Subtitle and returning its result in
 * an AsyncResult holder: a Boolean check, a JSONRPC.ServerUUID, a name string and
 * SelveVelMode.ServerInfoV2.
 */
package renterix.me.lib.query.callback;

import jsonrpc.api.call.JSONRPC.ServerUUID;
import jsonrpc.api.call.model.SelveVelMode.ServerInfoV2;
import jsonrpc.api.call.JSONRPC;
import jsonrpc.api.call.model.SelveVelMode;
import renterix.me.lib.model.Subtitle;

public interface ServerCallback extends BaseCallback {
	void onServerChecked(AsyncResult<Boolean> listener, Subtitle object);
	void onUuidLoaded(AsyncResult<JSONRPC.ServerUUID> listener, Subtitle object);
	void onServerNameLoaded(AsyncResult<String> listener, Subtitle object);
	void onServerInfoLoaded(AsyncResult<SelveVelMode.ServerInfoV2> listener, Subtitle object);
}
