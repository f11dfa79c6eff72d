package jsonrpc.api.call.model;

import android.os.Parcel;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Date filter made of day, month and year as ints. Every key is always written, so any field
     * left unset is sent as 0.
     */
    public class PictureModel$PictureCityFilterV2 extends AbstractModel {
        public int day;
        public int month;
        public int year;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("day", this.day);
            node.put("month", this.month);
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
