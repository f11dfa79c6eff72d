package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Mutable variant of Modifiedtimes in which year is an int and months hold PictureMonthV2
     * entries.
     */
    public class PictureModel$ModifiedtimesV2 extends AbstractModel {
        public List<PictureModel$PictureMonthV2> months;
        public int year;
        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // A null months list leaves out "month", while an empty list yields an empty array.
            if (this.months != null) {
                final ArrayNode monthNode = NodeFactory.createArrayNode();
                for (PictureModel$PictureMonthV2 x : months) {
                    monthNode.add(x.toJsonNode());
                }
                node.put("month", monthNode);
            }
            // Always written, so an unset year goes out as 0 rather than being left out.
            node.put("year", this.year);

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
