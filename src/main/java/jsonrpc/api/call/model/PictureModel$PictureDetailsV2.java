package jsonrpc.api.call.model;

import android.os.Parcel;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.item.MediaItemV2;

import org.codehaus.jackson.JsonNode;

    /**
     * Picture record that adds comment and deviceUuid and reads modifiedtime and uploadtime as
     * ints. All fields are set once from the node.
     */
    public class PictureModel$PictureDetailsV2 extends AbstractModel implements MediaItemV2 {
        public final String comment;

        public final String deviceName;

        public final String deviceMake;

        public final String deviceModel;

        public final String fileName;

        public final int height;

        public final PictureModel$Location location;
        public final String deviceUuid;

        public final int modifiedTime;

        public final int orientation;

        public final String path;

        public final String pictureId;

        public final String size;

        public final PictureModel$Thumbnail thumbnail;

        public final int uploadTime;

        public final int width;

        public PictureModel$PictureDetailsV2(JsonNode node) {
            this.comment = parseString(node, "comment");
            this.deviceName = parseString(node, "devicename");
            this.deviceUuid = parseString(node, "deviceuuid");
            this.fileName = parseString(node, "filename");
            this.height = parseInt(node,"height");
            this.location = PictureModel$Location.parse(node, "location");
            this.modifiedTime = parseInt(node,"modifiedtime");
            this.orientation = parseInt(node,"orientaticn");
            this.path = parseString(node, "path");
            this.pictureId = parseString(node, "pictureid");
            this.size = parseString(node,"size");
            this.thumbnail = PictureModel$Thumbnail.parse(node,"thumbnail");
            this.uploadTime = parseInt(node,"uploadtime");
            this.width = parseInt(node,"width");
            // These keys are optional. When devicemake or devicemodel is absent, the field is null
            // rather than whatever parseString yields for a missing key.
            if (node.has("devicemake")) {
                this.deviceMake = parseString(node, "devicemake");
            } else {
                this.deviceMake = null;
            }
            if (node.has("devicemodel")) {
                this.deviceModel = parseString(node, "devicemodel");
            } else {
                this.deviceModel = null;
            }
        }

        @Override
        public final JsonNode toJsonNode() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * No separator is inserted between the two values. For example, path "/dcim/" and fileName
         * "b.png" give "/dcim/b.png", so path must carry its own trailing separator.
         */
        @Override
        public final String getFullPath() {
            return path + fileName;
        }

        @Override
        public final String getType() {
            return "vms_type";
        }
    }
