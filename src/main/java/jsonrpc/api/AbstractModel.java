/*
 * Gives models a shared node factory, an outgoing-node hook reached through toJsonNode, and
 * readers that pull strings, numbers and flags out of a reply node by key. Every reader treats a
 * null node like a missing key, so a model can read from an absent sub-object without checking it
 * first.
 */
package jsonrpc.api;

import android.os.Parcel;
import android.os.Parcelable;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base of the models that calls send as parameters (toJsonNode) or build from a reply's nodes.
 */
public abstract class AbstractModel implements Parcelable {

    /** Makes the nodes that toJsonNode returns. */
    protected static final ObjectMapper mapper = new ObjectMapper();

    /** The same factory, under the name the picture and list models use. */
    protected static final ObjectMapper NodeFactory = mapper;

    /** The node sent for this model. A model overrides this or toJson. */
    public JsonNode toJsonNode() {
        // Dispatches to toJson, so a model can override either name.
        return toJson();
    }

    /** The node sent for this model; null for a model that is only read from replies. */
    public JsonNode toJson() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** The text of node[key]; null when the key is missing or null. */
    protected static String parseString(JsonNode node, String key) {
        JsonNode value = node == null ? null : node.get(key);
        // Numbers and booleans come back as their text; for example, 5 gives "5".
        return value == null || value.isNull() ? null : value.asText();
    }

    /** The number in node[key]; 0 when the key is missing or null. */
    protected static int parseInt(JsonNode node, String key) {
        JsonNode value = node == null ? null : node.get(key);
        return value == null ? 0 : value.asInt();
    }

    /** The number in node[key]; null when the key is missing or null. */
    protected static Integer parseInteger(JsonNode node, String key) {
        JsonNode value = node == null ? null : node.get(key);
        return value == null || value.isNull() ? null : Integer.valueOf(value.asInt());
    }

    /** The truth value in node[key]; false when the key is missing. */
    protected static boolean parseBoolean(JsonNode node, String key) {
        JsonNode value = node == null ? null : node.get(key);
        return value != null && value.asBoolean();
    }
}
