package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * One year of a modified-time filter, together with its month entries.
     */
    public class PictureModel$Modifiedtimes extends AbstractModel {
        public final List<PictureModel$PictureMonth> months;
        public final String year;

        public PictureModel$Modifiedtimes(List<PictureModel$PictureMonth> months, String year) {
            this.months = months;
            this.year = year;
        }
        
        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Only a null list skips the "month" key. An empty list still emits "month": [].
            if (this.months != null) {
                final ArrayNode monthNode = NodeFactory.createArrayNode();
                for (PictureModel$PictureMonth x : months) {
                    // Each month serializes itself, so a null element in months throws
                    // NullPointerException here.
                    monthNode.add(x.toJsonNode());
                }
                node.put("month", monthNode);
            }
            // year is written as a string here, while ModifiedtimesV2 writes it as an int.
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
