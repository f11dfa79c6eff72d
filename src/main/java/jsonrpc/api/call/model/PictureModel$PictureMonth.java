package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Month entry identified by a string name.
     */
    public class PictureModel$PictureMonth extends AbstractModel {
        public final List<String> days;

        public final String name;

        public PictureModel$PictureMonth(String name) {
            this.name = name;
            // This constructor always leaves days null, so toJsonNode emits only "name" and never
            // a "day" key.
            this.days = null;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            if (this.days != null) {
                final ArrayNode daysNode = NodeFactory.createArrayNode();
                for (String x : this.days) {
                    daysNode.add(x);
                }
                node.put("day", daysNode);
            }
            // name is written even when it is null.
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
