/*
 * Test helper shared by the call tests. It turns JSON written with single quotes into Jackson
 * nodes. It also checks the envelope a call builds and then gives that call a reply. call asserts
 * the jsonrpc version, the method and the params, then builds a response that echoes the request
 * id and carries the given result. It returns the same call object, so a test can chain getResult
 * or getResults onto it.
 */
package jsonrpc.api.call;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import jsonrpc.api.AbstractCall;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/** Checks the request a call builds and hands it a reply (JSON written with ' for "). */
final class Wire {
    private static final ObjectMapper OM = new ObjectMapper();

    static JsonNode json(String text) {
        try {
            // Every apostrophe becomes a double quote, so text passed here cannot contain a
            // literal ' character.
            return OM.readTree(text.replace('\'', '"'));
        } catch (IOException e) {
            // The checked IOException becomes an AssertionError, so malformed test JSON fails the
            // test without throws clauses.
            throw new AssertionError(e);
        }
    }

    /** Asserts the method and params of the call's request, then answers it with result. */
    @SuppressWarnings("rawtypes")
    static <T extends AbstractCall> T call(T call, String method, String params, String result) {
        ObjectNode request = call.getRequest();
        assertEquals("2.0", request.get("jsonrpc").getTextValue());
        assertEquals(method, request.get("method").getTextValue());
        // Params are compared as trees, so key order inside the request does not matter.
        assertEquals(json(params), request.get("params"));
        ObjectNode reply = OM.createObjectNode();
        reply.put("jsonrpc", "2.0");
        // The request's id is echoed into the reply, in case setResponse matches the two.
        reply.put("id", request.get("id"));
        reply.put("result", json(result));
        call.setResponse(reply);
        return call;
    }
}
