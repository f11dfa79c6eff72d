/*
 * Defines a call with no parameters that asks the server for its id. The call parses its single
 * result object into a ServerUUID, whose uuid is read with parseString.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;

public class JSONRPC {

    /** Asks the server for its id; the result is {"uuid"}. */
    public static class GetServerUUID extends AbstractCall<JSONRPC.ServerUUID> {
        @Override
        public final String getMethodName() {
            return "JSONRPC.GetServerUUID";
        }

        @Override
        protected final JSONRPC.ServerUUID parseResult(JsonNode node) {
            return new JSONRPC.ServerUUID(node);
        }
    }

    public static class ServerUUID extends AbstractModel {
        public final String uuid;

        public ServerUUID(JsonNode node) {
            // A missing or JSON null "uuid" leaves this null.
            this.uuid = parseString(node, "uuid");
        }
    }
}
