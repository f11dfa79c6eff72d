/*
 * Holds a parse-only call whose parseResult takes the "limits" object from a list reply's result
 * and builds a ListModel.LimitsReturned from it.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel;
import org.codehaus.jackson.JsonNode;

public class Limit {

    /**
     * Never sent: it reads the "limits" of the reply to a list call (GetMovies, GetTVShows,
     * GetPrivVideos, GetPictures); the result is null when the reply has none.
     */
    public static class Limits extends AbstractCall<ListModel.LimitsReturned> {
        @Override
        protected final ListModel.LimitsReturned parseResult(JsonNode node) {
            // node is non-null when reached through setResponse. Example: {"limits": null} gives
            // null.
            JsonNode limits = node.get("limits");
            return limits == null || limits.isNull() ? null : new ListModel.LimitsReturned(limits);
        }
    }
}
