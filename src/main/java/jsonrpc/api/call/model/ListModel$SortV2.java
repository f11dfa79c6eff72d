package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Immutable sort option sent as {"field": fieldName, "order": sortOrder}. Unlike PictureSort,
     * the first key is "field" rather than "method".
     */
    public class ListModel$SortV2 extends AbstractModel {
        public final String fieldName;
        public final String sortOrder;

        public ListModel$SortV2(String fieldName, String sortOrder) {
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

        public static final Parcelable.Creator<ListModel$Sort> CREATOR = new SortV2Creator();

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
