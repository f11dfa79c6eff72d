/*
 * Checks two behaviours of the call classes from outside: separate requests get different ids, and
 * a reply with no result field leaves getResult null and getResults an empty list.
 */
package jsonrpc.api;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jsonrpc.api.call.SelveVel;
import jsonrpc.api.call.Sources;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

/** The request envelope and a reply that carries no result. */
public class AbstractCallTest {

    @Test
    public void eachRequestHasItsOwnId() {
        // Two fresh GetVersion calls, compared by the id node of each request.
        assertNotEquals(new SelveVel.GetVersion().getRequest().get("id"), new SelveVel.GetVersion().getRequest().get("id"));
    }

    @Test
    public void replyWithoutResult() {
        // The reply carries only the jsonrpc field, with no result.
        ObjectNode reply = new ObjectMapper().createObjectNode();
        reply.put("jsonrpc", "2.0");
        SelveVel.GetVersion version = new SelveVel.GetVersion();
        version.setResponse(reply);
        assertNull(version.getResult());
        Sources.GetShares shares = new Sources.GetShares();
        shares.setResponse(reply);
        // The list form comes back empty, not null.
        assertTrue(shares.getResults().isEmpty());
    }
}
