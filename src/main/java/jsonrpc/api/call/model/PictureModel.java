/*
 * Builds picture library request filters and parses picture library replies. Request types (the
 * modified-time, month, date and picture filters and RecentlyTimes) assemble a fresh ObjectNode in
 * toJsonNode, nesting smaller models by calling their own toJsonNode, and leave out optional keys
 * whose values are null or, for most lists, empty. Reply types copy keys from a JsonNode in their
 * constructors. Static parse helpers turn an absent or JSON null sub-object into null, and list
 * readers fall back to empty lists. PathItem and PathItemV2 are the only types here with a Parcel
 * constructor, and they write and read their two strings in matching order via their creators.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import android.os.Parcelable;
import jsonrpc.api.item.MediaItem;
import jsonrpc.api.call.RecentlyTimes.Model;

import jsonrpc.api.call.RecentlyTimes;
/**
 * Holds no state of its own. Every model is a static nested class, so none of them needs a
 * PictureModel instance.
 */
public class PictureModel {

    /**
     * One year of a modified-time filter, together with its month entries.
     */
    public static class Modifiedtimes extends AbstractModel {
        public final List<PictureModel.PictureMonth> months;
        public final String year;

        /**
         * The list is kept by reference, not copied, so edits made to it before toJsonNode runs
         * are reflected in the output.
         */
        public Modifiedtimes(List<PictureModel.PictureMonth> months, String year) {
            this.months = months;
            this.year = year;
        }
        
        @Override
        public final JsonNode toJsonNode() {
            // Example: year "y" with one PictureMonth named "m" yields
            // {"month":[{"name":"m"}],"year":"y"}, because a PictureMonth built by its constructor
            // never has days.
            final ObjectNode node = NodeFactory.createObjectNode();
            // Only a null list skips the "month" key. An empty list still emits "month": [].
            if (this.months != null) {
                final ArrayNode monthNode = NodeFactory.createArrayNode();
                for (PictureModel.PictureMonth x : months) {
                    // Each month serializes itself, so a null element in months throws
                    // NullPointerException here.
                    monthNode.add(x.toJsonNode());
                }
                // The array is attached only after the loop finishes, so a NullPointerException
                // from an element means no node is returned at all rather than one with a partial
                // "month" array.
                node.put("month", monthNode);
            }
            // year is written as a string here, while ModifiedtimesV2 writes it as an int.
            node.put("year", this.year);
            return node;
        }
        @Override
        public int describeContents() {
            // Zero tells Android that the parcelled form carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Mutable variant of Modifiedtimes in which year is an int and months hold PictureMonthV2
     * entries.
     */
    public static class ModifiedtimesV2 extends AbstractModel {
        /**
         * Both fields are public and mutable. A caller assigns them directly, then passes the
         * object inside a filter's modifiedTimes list.
         */
        public List<PictureModel.PictureMonthV2> months;
        public int year;
        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // A null months list leaves out "month", while an empty list yields an empty array.
            if (this.months != null) {
                final ArrayNode monthNode = NodeFactory.createArrayNode();
                for (PictureModel.PictureMonthV2 x : months) {
                    // Example: one month with name 3 and days [1, 2] adds {"day":[1,2],"name":3}
                    // here. A null element throws NullPointerException.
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

    /**
     * A path paired with a digest. It can be parcelled and is serialized as {"path", "digest"}.
     */
    public static class PathItem extends AbstractModel {
        public final String path;
        public final String digest;

        /**
         * Builds an item for sending. The protected Parcel constructor is the other way in, and
         * both set the same two final fields.
         */
        public PathItem(String path, String digest) {
            this.path = path;
            this.digest = digest;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Example: new PathItem("/p/a.jpg", "h") serializes to
            // {"path":"/p/a.jpg","digest":"h"}.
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
        protected PathItem(Parcel in) {
            // Parcel strings come back in write order, and a null written for either field is read
            // back as null.
            this.path = in.readString();
            this.digest = in.readString();
        }

        /**
         * Android looks this creator up by the field name CREATOR when it reads a PathItem from a
         * Parcel.
         */
        public static final Parcelable.Creator<PictureModel.PathItem> CREATOR = new PathItemCreator();
    }

    /**
     * Like PathItem, but keyed "md5" instead of "digest". Only the Parcel constructor sets the
     * final fields.
     */
    public static class PathItemV2 extends AbstractModel {
        public final String path;
        public final String md5;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            node.put("path", this.path);
            // Only the key differs from PathItem, so equal path and hash values give JSON that
            // differs just in "md5" versus "digest".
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
        protected PathItemV2(Parcel in) {
            this.path = in.readString();
            this.md5 = in.readString();
        }

        /**
         * Android finds this creator through the field name CREATOR, and PathItemV2Creator passes
         * the parcel on to the protected constructor above.
         */
        public static final Parcelable.Creator<PictureModel.PathItemV2> CREATOR = new PathItemV2Creator();
    }

    /**
     * Date filter made of day, month and year as ints. Every key is always written, so any field
     * left unset is sent as 0.
     */
    public static class PictureCityFilterV2 extends AbstractModel {
        public int day;
        public int month;
        public int year;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Example: day 5 and month 7 with year left unset give {"day":5,"month":7,"year":0}.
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

    /**
     * Filter for picture queries by device model, device UUID, location and modified time, with an
     * optional recent-upload block.
     */
    public static class PictureDateFilter extends AbstractModel {
        /**
         * All fields are public and mutable. toJsonNode reads them at the moment it runs, so
         * assign everything the query needs first.
         */
        public List<String> deviceModels;

        public List<String> deviceUuids;

        public List<String> locations;

        /**
         * Serialized through ModifiedtimesV2, so the years in this list go out as ints.
         */
        public List<PictureModel.ModifiedtimesV2> modifiedTimes;

        public boolean getRecently;

        /**
         * Qualified as PictureModel.RecentlyTimes, the nested class of this file, not the
         * RecentlyTimes type imported from jsonrpc.api.call.
         */
        public PictureModel.RecentlyTimes recentlyTimes;

        @Override
        public final JsonNode toJsonNode() {
            // Example: deviceModels ["X"], with every other list null or empty and nothing else
            // set, gives {"deviceModel":["X"],"getrecently":false}.
            final ObjectNode node = NodeFactory.createObjectNode();
            // Null and empty lists are treated alike: the key is left out rather than sent as an
            // empty array. The same rule applies to each list below.
            if (this.deviceModels != null && this.deviceModels.size() > 0) {
                // A new array node is built on each call, so repeated serialization never shares
                // arrays between results.
                final ArrayNode deviceModelsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceModels) {
                    deviceModelsNode.add(x);
                }
                node.put("deviceModel", deviceModelsNode);
            }
            if (this.deviceUuids != null && this.deviceUuids.size() > 0) {
                final ArrayNode deviceUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceUuids) {
                    deviceUuidsNode.add(x);
                }
                // The JSON key is "deviceUUID", with exactly that casing.
                node.put("deviceUUID", deviceUuidsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationNode.add(x);
                }
                node.put("location", locationNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedtimesNode = NodeFactory.createArrayNode();
                // Each entry adds its own object with its "month" and "year" keys, in list order.
                for (PictureModel.ModifiedtimesV2 x : this.modifiedTimes) {
                    // Each entry serializes itself, so a null entry throws NullPointerException.
                    modifiedtimesNode.add(x.toJsonNode());
                }
                node.put("modifiedtime", modifiedtimesNode);
            }
            // getrecently is always sent and is false when unset. recentlytimes is sent only when
            // it is non-null.
            node.put("getrecently", this.getRecently);
            if (this.recentlyTimes != null) {
                // The nested model builds its own object, so the output holds
                // "recentlytimes":{"model":...,"lstuploaduuid":...}, and a null model inside it
                // throws NullPointerException.
                node.put("recentlytimes", this.recentlyTimes.toJsonNode());
            }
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

    /**
     * Same as PictureDateFilter but without the modified-time list. Location is emitted before
     * deviceUUID here, which does not matter because JSON object keys are unordered.
     */
    public static class PictureDateFilterV2 extends AbstractModel {
        public List<String> deviceModels;

        public List<String> deviceUuids;

        public List<String> locations;

        public boolean getRecently;

        /**
         * This is also the nested PictureModel.RecentlyTimes, not the imported class with the same
         * simple name.
         */
        public PictureModel.RecentlyTimes recentlyTimes;

        @Override
        public final JsonNode toJsonNode() {
            // Example: locations ["A"] and getRecently true, with nothing else set, give
            // {"location":["A"],"getrecently":true}.
            final ObjectNode node = NodeFactory.createObjectNode();
            // A null or empty list leaves its key out entirely.
            if (this.deviceModels != null && this.deviceModels.size() > 0) {
                final ArrayNode deviceModelsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceModels) {
                    deviceModelsNode.add(x);
                }
                node.put("deviceModel", deviceModelsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationNode.add(x);
                }
                node.put("location", locationNode);
            }
            if (this.deviceUuids != null && this.deviceUuids.size() > 0) {
                final ArrayNode deviceUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceUuids) {
                    deviceUuidsNode.add(x);
                }
                node.put("deviceUUID", deviceUuidsNode);
            }
            // Always written, so an unset flag goes out as false.
            node.put("getrecently", this.getRecently);
            // Added only when set. Its model must be non-null, or serializing it throws.
            if (this.recentlyTimes != null) {
                node.put("recentlytimes", this.recentlyTimes.toJsonNode());
            }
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

    /**
     * Picture record built from a JSON node. Every field is final and is set once in the
     * constructor.
     */
    public static class PictureDetails extends AbstractModel implements MediaItem {
        public final String deviceName;

        public final String deviceMake;

        public final String deviceModel;

        public final String fileName;

        public final int height;

        public final PictureModel.Location location;

        /**
         * Kept as a string here, whereas PictureDetailsV2 parses the same key as an int.
         */
        public final String modifiedTime;

        public final int orientation;

        public final String path;

        public final String pictureId;

        /**
         * size is kept as a string, even though width and height are ints.
         */
        public final String size;

        public final PictureModel.Thumbnail thumbnail;

        /**
         * A string here, while PictureDetailsV2 reads the same key as an int.
         */
        public final String uploadTime;

        public final int width;

        /**
         * Keys are read one by one. location and thumbnail go through the static parse helpers,
         * which return null both for an absent key and for an explicit JSON null, so those two
         * fields can be null.
         */
        public PictureDetails(JsonNode node) {
            this.deviceName = parseString(node, "devicename");
            this.fileName = parseString(node, "filename");
            // height, orientation and width are primitive int fields, so they can never be null.
            this.height = parseInt(node,"height");
            this.location = PictureModel.Location.parse(node, "location");
            this.modifiedTime = parseString(node, "modifiedtime");
            this.orientation = parseInt(node,"orientaticn");
            this.path = parseString(node, "path");
            this.pictureId = parseString(node, "pictureid");
            this.size = parseString(node, "size");
            this.thumbnail = PictureModel.Thumbnail.parse(node, "thumbnail");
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
            // Every instance reports the same constant type string, whatever the picture's
            // content.
            return "vms_type";
        }
    }

    /**
     * Picture record that adds comment and deviceUuid and reads modifiedtime and uploadtime as
     * ints. All fields are set once from the node.
     */
    public static class PictureDetailsV2 extends AbstractModel implements MediaItem {
        public final String comment;

        public final String deviceName;

        public final String deviceMake;

        public final String deviceModel;

        public final String fileName;

        public final int height;

        public final PictureModel.Location location;
        public final String deviceUuid;

        public final int modifiedTime;

        public final int orientation;

        public final String path;

        public final String pictureId;

        public final String size;

        public final PictureModel.Thumbnail thumbnail;

        public final int uploadTime;

        public final int width;

        /**
         * Java requires each final field to be assigned exactly once. That is why deviceMake and
         * deviceModel are set on both branches of the if/else below, not only when the key exists.
         */
        public PictureDetailsV2(JsonNode node) {
            this.comment = parseString(node, "comment");
            this.deviceName = parseString(node, "devicename");
            // deviceuuid is read unconditionally, unlike devicemake and devicemodel.
            this.deviceUuid = parseString(node, "deviceuuid");
            this.fileName = parseString(node, "filename");
            this.height = parseInt(node,"height");
            this.location = PictureModel.Location.parse(node, "location");
            this.modifiedTime = parseInt(node,"modifiedtime");
            this.orientation = parseInt(node,"orientaticn");
            this.path = parseString(node, "path");
            this.pictureId = parseString(node, "pictureid");
            this.size = parseString(node,"size");
            this.thumbnail = PictureModel.Thumbnail.parse(node,"thumbnail");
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
            // Same constant as PictureDetails, so callers cannot tell the two record types apart
            // through getType.
            return "vms_type";
        }
    }

    /**
     * Immutable picture filter whose fields are all set in a single constructor call.
     */
    public static class PictureFilter extends AbstractModel {
        public final Boolean lastUpload;
        public final String lastUploadByUuid;
        public final List<String> locations;
        public final List<PictureModel.Modifiedtimes> modifiedTimes;
        public final List<String> terminalUuids;

        /**
         * All lists are stored by reference, not copied, so edits a caller makes afterwards change
         * what toJsonNode sends.
         */
        public PictureFilter(Boolean lastUpload, String lastUploadByUuid, List<String> locations, List<PictureModel.Modifiedtimes> modifiedTimes, List<String> terminalUuids) {
            this.lastUpload = lastUpload;
            this.lastUploadByUuid = lastUploadByUuid;
            this.locations = locations;
            this.modifiedTimes = modifiedTimes;
            this.terminalUuids = terminalUuids;
        }

        @Override
        public final JsonNode toJsonNode() {
            // Example: lastUpload true, lastUploadByUuid "u1", locations ["A"] and the other lists
            // null give {"lastupload":true,"lastuploadbyuuid":"u1","location":["A"]}.
            final ObjectNode node = NodeFactory.createObjectNode();
            // lastUpload must be non-null, because unboxing a null Boolean throws
            // NullPointerException. lastuploadbyuuid is written unconditionally.
            node.put("lastupload", this.lastUpload.booleanValue());
            node.put("lastuploadbyuuid", this.lastUploadByUuid);
            // A null or empty list leaves its key out. The same applies to modifiedtime and
            // terminalUUID below.
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationsNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationsNode.add(x);
                }
                node.put("location", locationsNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedTimesNode = NodeFactory.createArrayNode();
                for (PictureModel.Modifiedtimes x : this.modifiedTimes) {
                    // Each Modifiedtimes serializes itself with a string year, and a null entry
                    // throws NullPointerException.
                    modifiedTimesNode.add(x.toJsonNode());
                }
                node.put("modifiedtime", modifiedTimesNode);
            }
            if (this.terminalUuids != null && this.terminalUuids.size() > 0) {
                final ArrayNode terminalUuidsNode = NodeFactory.createArrayNode();
                // Each UUID goes in as a JSON string, in list order.
                for (String x : this.terminalUuids) {
                    terminalUuidsNode.add(x);
                }
                // Devices are sent under "terminalUUID" here, while PictureFilterV2 sends
                // "deviceModel" and "deviceUUID" instead.
                node.put("terminalUUID", terminalUuidsNode);
            }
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

    /**
     * Mutable filter in which modified times use ModifiedtimesV2 and device model and UUID lists
     * take the place of terminalUUID.
     */
    public static class PictureFilterV2 extends AbstractModel {
        /**
         * All fields are public and mutable, and toJsonNode reads them only when called, so assign
         * lastUpload and any lists first.
         */
        public Boolean lastUpload;
        public String lastUploadByUuid;
        public List<String> locations;
        public List<PictureModel.ModifiedtimesV2> modifiedTimes;
        public List<String> deviceModels;
        public List<String> deviceUuids;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Set lastUpload before serializing, because a null Boolean throws
            // NullPointerException on unboxing.
            node.put("lastupload", this.lastUpload.booleanValue());
            // Written even when lastUploadByUuid is null, since no check is made here.
            node.put("lastuploadbyuuid", this.lastUploadByUuid);
            // Each list key is left out when its list is null or empty, and is never sent as [].
            if (this.deviceModels != null && this.deviceModels.size() > 0) {
                final ArrayNode deviceModelsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceModels) {
                    deviceModelsNode.add(x);
                }
                // The key casing matches PictureDateFilter: "deviceModel" and "deviceUUID".
                node.put("deviceModel", deviceModelsNode);
            }
            if (this.deviceUuids != null && this.deviceUuids.size() > 0) {
                final ArrayNode deviceUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceUuids) {
                    deviceUuidsNode.add(x);
                }
                node.put("deviceUUID", deviceUuidsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationsNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationsNode.add(x);
                }
                node.put("location", locationsNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedTimesNode = NodeFactory.createArrayNode();
                for (PictureModel.ModifiedtimesV2 x : this.modifiedTimes) {
                    // Entries serialize themselves, so a null entry throws NullPointerException.
                    modifiedTimesNode.add(x.toJsonNode());
                }
                // Example: one ModifiedtimesV2 with year 0 and months null adds
                // "modifiedtime":[{"year":0}].
                node.put("modifiedtime", modifiedTimesNode);
            }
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

    /**
     * Month entry identified by a string name.
     */
    public static class PictureMonth extends AbstractModel {
        public final List<String> days;

        public final String name;

        public PictureMonth(String name) {
            this.name = name;
            // This constructor always leaves days null, so toJsonNode emits only "name" and never
            // a "day" key.
            this.days = null;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            if (this.days != null) {
                final ArrayNode daysNode = NodeFactory.createArrayNode();
                for (String x : this.days) {
                    // Days are JSON strings here, whereas PictureMonthV2 sends them as numbers.
                    daysNode.add(x);
                }
                node.put("day", daysNode);
            }
            // name is written even when it is null.
            node.put("name", this.name);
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

    /**
     * Mutable month entry with an int name and int days.
     */
    public static class PictureMonthV2 extends AbstractModel {
        public List<Integer> days;
        public int name;
        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Only a null list skips "day", while an empty list sends "day": [].
            if (this.days != null) {
                final ArrayNode daysNode = NodeFactory.createArrayNode();
                // Each Integer is unboxed, so a null element in days throws NullPointerException.
                for (int x : this.days) {
                    daysNode.add(x);
                }
                node.put("day", daysNode);
            }
            // name is a primitive int, so an unset name is sent as 0.
            node.put("name", this.name);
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

    /**
     * Recent-upload criterion, nested under "recentlytimes" by both date filters.
     */
    public static class RecentlyTimes extends AbstractModel {
        /**
         * The type comes from the import of jsonrpc.api.call.RecentlyTimes.Model, not from a class
         * declared in this file.
         */
        public Model model;

        public String lastUploadUuid;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // model must be set before serializing, because a null model throws
            // NullPointerException here.
            node.put("model", this.model.toJsonNode());
            // No null check is made before this value is written.
            node.put("lstuploaduuid", this.lastUploadUuid);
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

    /** Where a picture was taken: {"city", "country"}. */
    public static class Location extends AbstractModel {
        public final String city;
        public final String country;

        /**
         * Expects an object node. The static parse method is the usual entry point, and it screens
         * out absent and JSON null values before calling this.
         */
        public Location(JsonNode node) {
            this.city = parseString(node, "city");
            this.country = parseString(node, "country");
        }

        /** node[key] as a Location; null when the key is missing. */
        public static PictureModel.Location parse(JsonNode node, String key) {
            JsonNode value = node.get(key);
            // JsonNode.get returns null when the key is absent, and isNull catches an explicit
            // JSON null, so both cases give a null Location rather than one read from nothing.
            return value == null || value.isNull() ? null : new PictureModel.Location(value);
        }
    }

    /** A picture's thumbnail: {"url"}, the "image://..." name served under /image/. */
    public static class Thumbnail extends AbstractModel {
        public final String url;

        public Thumbnail(JsonNode node) {
            this.url = parseString(node, "url");
        }

        /** node[key] as a Thumbnail; null when the key is missing. */
        public static PictureModel.Thumbnail parse(JsonNode node, String key) {
            JsonNode value = node.get(key);
            // Same screening as Location.parse: an absent key or a JSON null gives null, and any
            // other node is handed to the constructor.
            return value == null || value.isNull() ? null : new PictureModel.Thumbnail(value);
        }
    }

    /** A picture of this phone to upload. */
    public static class UploadPath extends AbstractModel {
        /** path */
        public final String b;

        /**
         * Stores the given path as it is, with no check for null or empty values.
         */
        public UploadPath(String path) {
            this.b = path;
        }
    }

    /**
     * An entry of PictureLibrary.CheckUploadList's answer: a picture of the list that the server
     * does not hold yet, {"path", "digest"}.
     */
    public static class PicUploadDetail extends AbstractModel {
        public final String path;
        public final String digest;

        /**
         * The same path and digest pair as PathItem, but parsed from a reply instead of being
         * built for a request or a Parcel.
         */
        public PicUploadDetail(JsonNode node) {
            this.path = parseString(node, "path");
            this.digest = parseString(node, "digest");
        }
    }

    /** A city of the pictures: {"name", "count"}. */
    public static class PictureCitys extends AbstractModel {
        /** name */
        public final String b;
        /** count */
        public final int c;

        /**
         * Takes an ObjectNode, so reply array elements must be cast before construction.
         * PictureCameraModel reuses this constructor unchanged.
         */
        public PictureCitys(ObjectNode node) {
            this.b = parseString(node, "name");
            this.c = parseInt(node, "count");
        }
    }

    /** A year of the pictures with its months: {"year", "month": [{"name", "count"}]}. */
    public static class PictureDates extends AbstractModel {
        /** month */
        public final List<PictureModel.PictureDates.Month> b;
        /** year */
        public final int c;

        /**
         * b always ends up a non-null list. It starts empty and stays empty when "month" is absent
         * or not an array, so callers can iterate it without a null check.
         */
        public PictureDates(ObjectNode node) {
            this.c = parseInt(node, "year");
            this.b = new ArrayList<PictureModel.PictureDates.Month>();
            JsonNode months = node.get("month");
            // instanceof is false for null, so this single test covers both a missing key and a
            // value of the wrong type.
            if (months instanceof ArrayNode) {
                for (JsonNode month : months) {
                    // Elements are wrapped in array order, so two month objects give b two Month
                    // entries, first to last.
                    this.b.add(new PictureModel.PictureDates.Month(month));
                }
            }
        }

        public static class Month extends AbstractModel {
            /** name */
            public final String b;
            /** count */
            public final int c;

            /**
             * Takes a plain JsonNode because it is fed straight from array iteration, unlike the
             * ObjectNode constructors of the outer classes.
             */
            public Month(JsonNode node) {
                this.b = parseString(node, "name");
                this.c = parseInt(node, "count");
            }
        }
    }

    /** A device that pictures came from: {"name", "uuid", "count"}. */
    public static class PictureDevices extends AbstractModel {
        /** name */
        public final String b;
        /** uuid, the terminalUUID a filter takes */
        public final String c;
        /** count */
        public final int d;

        /**
         * PictureBackupDevices passes its node straight to this constructor, so both types read
         * the same three keys.
         */
        public PictureDevices(ObjectNode node) {
            this.b = parseString(node, "name");
            this.c = parseString(node, "uuid");
            this.d = parseInt(node, "count");
        }
    }

    /** The server folder that this phone's pictures are backed up to: {"path", "valid"}. */
    public static class BackupRootFile extends AbstractModel {
        public final String path;
        public final boolean valid;

        public BackupRootFile(JsonNode node) {
            this.path = parseString(node, "path");
            // path is stored whether or not valid is true, and nothing here ties the two values
            // together.
            this.valid = parseBoolean(node, "valid");
        }
    }

    /** The answer of PictureLibrary.GetPictureDateListV2: {"results": [year entries]}. */
    public static class PicDates extends AbstractModel {
        /**
         * Never null after construction, because the constructor assigns a new list before reading
         * any key.
         */
        public final List<PictureModel.PictureDates> results;

        public PicDates(JsonNode node) {
            this.results = new ArrayList<PictureModel.PictureDates>();
            JsonNode array = node.get("results");
            // A missing or non-array "results" leaves the list empty rather than null.
            if (array instanceof ArrayNode) {
                for (JsonNode item : array) {
                    // Each item is cast to ObjectNode for the PictureDates constructor, so an
                    // element that is not an object throws ClassCastException.
                    this.results.add(new PictureModel.PictureDates((ObjectNode) item));
                }
            }
        }
    }

    /** A device that backs up to the server: {"name", "uuid", "count"}. */
    public static class PictureBackupDevices extends PictureDevices {
        /**
         * Adds nothing to PictureDevices. Only the type differs.
         */
        public PictureBackupDevices(ObjectNode node) {
            super(node);
        }
    }

    /** A camera model of the pictures: {"name", "count"}. */
    public static class PictureCameraModel extends PictureCitys {
        /**
         * Adds nothing to PictureCitys and parses the same two keys.
         */
        public PictureCameraModel(ObjectNode node) {
            super(node);
        }
    }
}
