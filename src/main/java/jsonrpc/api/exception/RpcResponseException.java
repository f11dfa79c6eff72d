/*
 * Raised by HostManager.send(ObjectNode) for an error reply, where the host-and-port overloads
 * raise RpcException instead.
 */
package jsonrpc.api.exception;

/**
 * The chosen server answered a request with a JSON-RPC error object.
 */
public class RpcResponseException extends Exception {
    private static final long serialVersionUID = 1L;

    public RpcResponseException(String message) {
        super(message);
    }
}
