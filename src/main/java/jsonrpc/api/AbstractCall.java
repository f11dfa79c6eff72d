/*
 * Builds JSON-RPC 2.0 requests and turns replies into typed results for every call class. A
 * subclass adds its parameters in its constructor through addParam, names its method, and chooses
 * single or list parsing; getRequest wraps the params node with the method name and a per-instance
 * id. setResponse must run before getResult or getResults, and it sends the reply's "result"
 * member to parseResult or parseList. Parcelling carries only the params as JSON text, and
 * subclasses append their own fields after it.
 */
package jsonrpc.api;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One JSON-RPC call: it builds its request (getRequest) and parses the reply that the client got
 * for it (setResponse). A call whose reply holds a list overrides isArrayResult and parseList, and
 * its items come from getResults; any other call overrides parseResult, read by getResult.
 *
 * Some calls override the short names of these hooks (a(), b(), b(JsonNode), c(JsonNode)) and
 * the others the long ones; each pair is one hook, dispatched through the long name.
 */
public abstract class AbstractCall<T> implements Parcelable {

    private static final ObjectMapper OM = new ObjectMapper();
    /**
     * Shared by all call classes, so ids start at 1 and are unique across every call in the
     * process; the atomic counter keeps two threads that build calls at once from getting the same
     * id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final ObjectNode params;
    /**
     * Taken at construction, including in the Parcel constructor, so a call rebuilt from a parcel
     * gets a new id rather than the one it was sent with.
     */
    private final int id = NEXT_ID.getAndIncrement();
    /**
     * Kept after setResponse so that getResults can parse it later for calls that are not list
     * results.
     */
    private JsonNode resultNode;
    private ArrayList<T> results;

    /** The parsed single result, set by setResponse (also as c). */
    protected T result;
    protected T c;

    protected AbstractCall() {
        params = OM.createObjectNode();
    }

    protected AbstractCall(Parcel in) {
        ObjectNode read;
        try {
            read = (ObjectNode) OM.readTree(in.readString());
        } catch (IOException e) {
            // Params text that cannot be read gives an empty params object, so the rebuild does
            // not fail.
            read = OM.createObjectNode();
        }
        params = read;
    }

    /** The wire name of the method. */
    public String getMethodName() {
        // Falls back to a(), which returns null unless overridden, so every call that is sent must
        // override one of the two names.
        return a();
    }

    public String a() {
        return null;
    }

    /** Whether the result is a list, parsed by parseList. */
    protected boolean isArrayResult() {
        return b();
    }

    protected boolean b() {
        return false;
    }

    /** Parses the reply's "result" member into the single result. */
    protected T parseResult(JsonNode node) {
        return b(node);
    }

    protected T b(JsonNode node) {
        return null;
    }

    /** Parses the reply's "result" member into the list of results. */
    protected ArrayList<T> parseList(JsonNode node) {
        return c(node);
    }

    protected ArrayList<T> c(JsonNode node) {
        return null;
    }

    /** The whole request: {"jsonrpc": "2.0", "method", "params", "id"}. */
    public ObjectNode getRequest() {
        // A new request node is built on each call, but id is fixed per instance, so repeated
        // calls send the same id.
        ObjectNode request = OM.createObjectNode();
        request.put("jsonrpc", "2.0");
        request.put("method", getMethodName());
        request.put("params", params);
        request.put("id", id);
        return request;
    }

    /** Takes the whole reply and parses its "result" member. */
    public void setResponse(ObjectNode response) {
        resultNode = response.get("result");
        // A list call gets parseList even when the reply has no "result", so its parseList must
        // accept a null node.
        if (isArrayResult()) {
            results = parseList(resultNode);
        } else if (resultNode != null) {
            result = parseResult(resultNode);
            c = result;
        }
    }

    public T getResult() {
        // setResponse leaves this null for list calls, which fill results instead.
        return result;
    }

    /**
     * The list result. For a call whose result is one object, the list that parseList reads from
     * that object.
     */
    public ArrayList<T> getResults() {
        // For a non-list call the list is parsed on first request from the stored result node and
        // then cached; for a list call this only returns what setResponse stored, which is null
        // before a reply.
        if (results == null && !isArrayResult() && resultNode != null) {
            results = parseList(resultNode);
        }
        return results;
    }

    /** node[key] when it is an array, else null. */
    protected final ArrayNode getArray(JsonNode node, String key) {
        // Example: node {"files": [...]} gives the array, while {"files": {}} or a null node gives
        // null.
        JsonNode value = node == null ? null : node.get(key);
        return value instanceof ArrayNode ? (ArrayNode) value : null;
    }

    protected final ArrayNode a(JsonNode node, String key) {
        return getArray(node, key);
    }

    // Parameters: a null value is sent as JSON null.

    protected final void addParam(String name, String value) {
        params.put(name, value);
    }

    protected final void addParam(String name, Integer value) {
        // The explicit branch avoids unboxing null, which would throw NullPointerException in
        // intValue().
        if (value == null) {
            params.putNull(name);
        } else {
            params.put(name, value.intValue());
        }
    }

    protected final void addParam(String name, boolean value) {
        params.put(name, value);
    }

    protected final void addParam(String name, AbstractModel value) {
        params.put(name, value == null ? null : value.toJsonNode());
    }

    protected final void addParam(String name, List<? extends AbstractModel> values) {
        if (values == null) {
            params.putNull(name);
            return;
        }
        // putArray replaces any earlier value under name. Each element must be non-null, because
        // its toJsonNode is called.
        ArrayNode array = params.putArray(name);
        for (AbstractModel value : values) {
            array.add(value.toJsonNode());
        }
    }

    protected final void addParam(String name, String[] values) {
        if (values == null) {
            params.putNull(name);
            return;
        }
        ArrayNode array = params.putArray(name);
        for (String value : values) {
            array.add(value);
        }
    }

    protected final void a(String name, String value) {
        addParam(name, value);
    }

    protected final void a(String name, Integer value) {
        addParam(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only params is written, not id, results or the reply, so subclasses write their own
        // fields after this and read them back after super(in).
        dest.writeString(params.toString());
    }
}
