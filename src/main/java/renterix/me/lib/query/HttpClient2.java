/*
 * The single transport every service talks through. sendRequest sets the current server, which the
 * one-argument request and the command stream use, so it must be called first. The other request
 * forms name their target explicitly. The three openStream forms differ only in their arguments:
 * an absolute URL with headers, a path under a prefix, or a command.
 */
package renterix.me.lib.query;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.lib.model.Subtitle;

/**
 * The client every service talks to its media server through: JSON-RPC requests, XML commands,
 * files under a server path and plain HTTP GETs.
 */
public interface HttpClient2 {
	/**
	 * GET of an absolute URL with extra request headers.
	 */
	InputStream openStream(String url, Map<String, String> headers) throws IOException;

	/**
	 * Reads the stream's content into one String.
	 */
	String readStream(InputStream in) throws IOException;

	/**
	 * Sets the server the one-argument request and the commands go to.
	 */
	void sendRequest(String host, int port, String user, String password);

	ObjectNode request(ObjectNode request) throws IOException, jsonrpc.api.exception.RpcException, jsonrpc.api.exception.RpcResponseException;

	/**
	 * A request to another port; a null host means the current server's host. Its callers handle
	 * the same exceptions as for the current server.
	 */
	ObjectNode request(ObjectNode request, String host, int port) throws IOException, jsonrpc.api.exception.RpcException, jsonrpc.api.exception.RpcResponseException;

	/**
	 * GET of an encoded path under a server prefix such as "/image/" or "/file/".
	 */
	InputStream openStream(String path, String prefix);

	/**
	 * Names the server per call; unlike the host-and-port form it does not declare
	 * RpcResponseException.
	 */
	ObjectNode request(ObjectNode request, Subtitle server) throws IOException, jsonrpc.api.exception.RpcException;

	/**
	 * An XML command, e.g. "command=StopChannel"; the reply body.
	 */
	InputStream openStream(String command);

	/**
	 * Takes the same path and prefix as the two-argument openStream.
	 */
	InputStream fetchStream(String path, String prefix);

	/**
	 * No unit is shown for the timeout; check the implementation before choosing a value.
	 */
	void setTimeout(int timeout);
}
