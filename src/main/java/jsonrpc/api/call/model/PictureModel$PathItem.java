package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * A path paired with a digest. It can be parcelled and is serialized as {"path", "digest"}.
     */
    public class PictureModel$PathItem extends AbstractModel {
        public final String path;
        public final String digest;

        public PictureModel$PathItem(String path, String digest) {
            this.path = path;
            this.digest = digest;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("path", this.path);
            node.put("digest", this.digest);
            return node;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor below: path first, then digest.
            dest.writeString(path);
            dest.writeString(digest);
        }

        /**
         * PathItemCreator uses this to rebuild an instance, reading the fields in the order
         * writeToParcel wrote them.
         */
        protected PictureModel$PathItem(Parcel in) {
            this.path = in.readString();
            this.digest = in.readString();
        }

        public static final Parcelable.Creator<PictureModel$PathItem> CREATOR = new PathItemCreator();
    }
