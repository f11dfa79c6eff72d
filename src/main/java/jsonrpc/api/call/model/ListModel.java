package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class ListModel {

    /**
     * Sort option sent as a JSON object with "method" and "order" keys. Both fields are public and
     * mutable, so set them before calling toJsonNode.
     */
    public static class PictureSort extends AbstractModel {
        public String sortMethod;

        public String sortOrder;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("method", this.sortMethod);
            node.put("order", this.sortOrder);
            return node;
        }

        public static final Parcelable.Creator<ListModel.Sort> CREATOR = new PictureSortCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in this order, so a reader must read sortMethod first and then sortOrder.
            dest.writeValue(sortMethod);
            dest.writeValue(sortOrder);
        }
    }

    /**
     * Immutable sort option sent as {"field": fieldName, "order": sortOrder}. Unlike PictureSort,
     * the first key is "field" rather than "method".
     */
    public static class SortV2 extends AbstractModel {
        public final String fieldName;
        public final String sortOrder;

        public SortV2(String fieldName, String sortOrder) {
            this.fieldName = fieldName;
            this.sortOrder = sortOrder;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("field", this.fieldName);
            node.put("order", this.sortOrder);
            return node;
        }

        public static final Parcelable.Creator<ListModel.Sort> CREATOR = new SortV2Creator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is fieldName then sortOrder, and a reader must consume them in that
            // same order.
            dest.writeValue(fieldName);
            dest.writeValue(sortOrder);
        }
    }
}
