/*
 * Each call takes the target server as a Subtitle. login returns a String, and logout and
 * heartbeat take a clientId String alongside the server.
 */
package renterix.me.lib.query;

import jsonrpc.api.call.JSONRPC;
import jsonrpc.api.call.model.SelveVelMode;

import renterix.me.lib.model.Subtitle;

/**
 * Session calls to a given server: identity, login, heartbeat and version.
 */
public interface ServerApi extends BaseQuery {
	JSONRPC.ServerUUID getServerUuid(Subtitle server);

	String login(Subtitle server);

	String logout(Subtitle server, String clientId);

	String heartbeat(Subtitle server, String clientId);

	String getVersion(Subtitle server);

	SelveVelMode.ServerInfoV2 getServerInfo(Subtitle server);
}
