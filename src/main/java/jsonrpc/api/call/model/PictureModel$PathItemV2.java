package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Like PathItem, but keyed "md5" instead of "digest". Only the Parcel constructor sets the
     * final fields.
     */
    public class PictureModel$PathItemV2 extends AbstractModel {
        public final String path;
        public final String md5;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("path", this.path);
            node.put("md5", this.md5);

            return node;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must mirror the Parcel constructor: path first, then md5.
            dest.writeString(path);
            dest.writeString(md5);
        }

        /**
         * Reads in the same order that writeToParcel writes.
         */
        protected PictureModel$PathItemV2(Parcel in) {
            this.path = in.readString();
            this.md5 = in.readString();
        }

        public static final Parcelable.Creator<PictureModel$PathItemV2> CREATOR = new PathItemV2Creator();
    }
