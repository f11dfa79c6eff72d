package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Mutable month entry with an int name and int days.
     */
    public class PictureModel$PictureMonthV2 extends AbstractModel {
        public List<Integer> days;
        public int name;
        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Only a null list skips "day", while an empty list sends "day": [].
            if (this.days != null) {
                final ArrayNode daysNode = NodeFactory.createArrayNode();
                // Each Integer is unboxed, so a null element in days throws NullPointerException.
                for (int x : this.days) {
                    daysNode.add(x);
                }
                node.put("day", daysNode);
            }
            node.put("name", this.name);
            return node;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
