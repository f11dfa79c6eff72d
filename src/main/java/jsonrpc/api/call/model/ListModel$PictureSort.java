package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Sort option sent as a JSON object with "method" and "order" keys. Both fields are public and
     * mutable, so set them before calling toJsonNode.
     */
    public class ListModel$PictureSort extends AbstractModel {
        public String sortMethod;

        public String sortOrder;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("method", this.sortMethod);
            node.put("order", this.sortOrder);
            return node;
        }

        public static final Parcelable.Creator<ListModel$Sort> CREATOR = new PictureSortCreator();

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
