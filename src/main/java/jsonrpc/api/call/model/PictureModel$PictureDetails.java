package jsonrpc.api.call.model;

import android.os.Parcel;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.item.MediaItem;

import org.codehaus.jackson.JsonNode;

    /**
     * Picture record built from a JSON node. Every field is final and is set once in the
     * constructor.
     */
    public class PictureModel$PictureDetails extends AbstractModel implements MediaItem {
        public final String deviceName;

        public final String deviceMake;

        public final String deviceModel;

        public final String fileName;

        public final int height;

        public final PictureModel$Location location;

        /**
         * Kept as a string here, whereas PictureDetailsV2 parses the same key as an int.
         */
        public final String modifiedTime;

        public final int orientation;

        public final String path;

        public final String pictureId;

        public final String size;

        public final PictureModel$Thumbnail thumbnail;

        public final String uploadTime;

        public final int width;

        public PictureModel$PictureDetails(JsonNode node) {
            this.deviceName = parseString(node, "devicename");
            this.fileName = parseString(node, "filename");
            this.height = parseInt(node,"height");
            this.location = PictureModel$Location.parse(node, "location");
            this.modifiedTime = parseString(node, "modifiedtime");
            this.orientation = parseInt(node,"orientaticn");
            this.path = parseString(node, "path");
            this.pictureId = parseString(node, "pictureid");
            this.size = parseString(node, "size");
            this.thumbnail = PictureModel$Thumbnail.parse(node, "thumbnail");
            this.uploadTime = parseString(node, "uploadtime");
            this.width = parseInt(node, "width");
            // devicemake and devicemodel may be missing from the node. A missing key leaves the
            // field null without calling parseString.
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
         * Joins the two values with no separator, so path must end with one. For example, "/pics/"
         * + "a.jpg" gives "/pics/a.jpg".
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
