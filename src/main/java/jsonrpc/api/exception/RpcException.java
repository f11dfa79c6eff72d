/*
 * Checked and message-only: neither the HTTP status nor the error object is kept apart, only the
 * text given to the constructor.
 */
package jsonrpc.api.exception;

/**
 * The server refused a request: it answered with an HTTP status other than 200 (401 when the user
 * or password is wrong), or a server named by host and port answered with a JSON-RPC error.
 */
public class RpcException extends Exception {
    private static final long serialVersionUID = 1L;

    public RpcException(String message) {
        super(message);
    }
}
