/*
 * Picture library calls, each a nested AbstractCall subclass that fills its params in the
 * constructor, names its method and chooses list or single parsing through isArrayResult. List
 * calls read their items from a named array in the result object ("results", "pictures" or
 * "result") and give an empty list when that array is missing. Single calls build one model, or a
 * Boolean taken from "ret", from the whole result node. Classes that extend raw AbstractCall
 * return Object from getResult, so callers cast the value. Only the two upload-check calls also
 * parcel their result after the params.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.PictureModel.PicUploadDetail;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import jsonrpc.api.call.model.PictureModel.PictureBackupDevices;
import jsonrpc.api.call.model.PictureModel.PictureCameraModel;
import jsonrpc.api.call.model.PictureModel.PictureCitys;
import jsonrpc.api.call.model.PictureModel.PictureDates;
import jsonrpc.api.call.model.PictureModel.PicDates;
import jsonrpc.api.call.model.PictureModel.BackupRootFile;
import jsonrpc.api.call.model.ListModel.Limits;
import jsonrpc.api.call.model.PictureModel.PictureDetails;
import jsonrpc.api.call.model.PictureModel.PictureFilter;
import jsonrpc.api.call.model.PictureModel.PictureDetailsV2;

import jsonrpc.api.call.model.PictureModel;
import jsonrpc.api.call.model.ListModel;
/**
 * Holds only the nested call classes and keeps no state.
 */
public class PictureLibrary {

    /**
     * Checks whether the photos in list are already on the server. The class extends raw AbstractCall,
     * so the result is typed Object.
     */
    public static class CheckUploadList extends AbstractCall {
        /**
         * 检查照片是否已上传到服务器
         *
         * @param terminalUUID 设备唯一码
         * @param list         要上传的照片列表
         */
        public CheckUploadList(String terminalUUID, String deviceName, List<AbstractModel>
                list) {
            // list is sent as a JSON array of each element's toJsonNode. A null list goes out as
            // JSON null, and a null element throws.
            addParam("terminalUUID", terminalUUID);
            addParam("deviceName", deviceName);
            addParam("list", list);
        }

        @Override
        protected final Object parseResult(JsonNode node) {
            // The reply is read as one PicUploadDetail. A null reply leaves the result null.
            PictureModel.PicUploadDetail mo = null;
            // When reached through setResponse the node is non-null, since setResponse skips
            // parseResult for a missing result.
            if (node != null) {
                mo = new PictureModel.PicUploadDetail(node);
            }

            return mo;
        }

        @Override
        protected final ArrayList<PictureModel.PicUploadDetail> parseList(JsonNode node) {
            // Reads a "result" array, but isArrayResult below returns false for this class.
            ArrayNode backup1 = this.getArray(node, "result");
            // This list is built only through getResults, which parses the stored result node on
            // first request. Example: a result of {"result": [{...}, {...}]} gives getResult one
            // PicUploadDetail for the outer object and gives getResults two entries.
            ArrayList<PictureModel.PicUploadDetail> backup2;
            if (backup1 != null) {
                backup2 = new ArrayList<PictureModel.PicUploadDetail>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PicUploadDetail(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PicUploadDetail>(0);
            }
            return backup2;
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.CheckUploadList";
        }

        @Override
        protected final boolean isArrayResult() {
            return false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The cast is needed because result is typed Object. Android's writeParcelable accepts
            // null, so a null result still parcels.
            dest.writeParcelable((Parcelable) result, flags);
        }

        protected CheckUploadList(Parcel in) {
            super(in);
            // The class loader lets Android find PicUploadDetail; the result is read after
            // super(in) to match writeToParcel.
            result = in.readParcelable(PictureModel.PicUploadDetail.class.getClassLoader());
        }

        /**
         * Android looks this field up by name when it unparcels a CheckUploadList.
         */
        public static final Parcelable.Creator<PictureLibrary.CheckUploadList> CREATOR = new
                CheckUploadListCreator();
    }

    /**
     * Parses replies the same way as PictureLibrary.CheckUploadList. This class has no constructor
     * that adds parameters, so it sends none of its own.
     */
    public static class CheckUploadListV2 extends AbstractCall {

        @Override
        protected final Object parseResult(JsonNode node) {
            PictureModel.PicUploadDetail mo = null;
            if (node != null) {
                // A null reply leaves the result null; no empty object is made in its place.
                mo = new PictureModel.PicUploadDetail(node);
            }

            return mo;
        }

        @Override
        protected final ArrayList<PictureModel.PicUploadDetail> parseList(JsonNode node) {
            // Reads "result" (singular), while the picture filter lists read "results". A missing
            // array gives an empty list.
            ArrayNode backup1 = this.getArray(node, "result");
            ArrayList<PictureModel.PicUploadDetail> backup2;
            // Example: {"result": [{...}]} gives one entry. The list is built only through
            // getResults, because isArrayResult returns false.
            if (backup1 != null) {
                backup2 = new ArrayList<PictureModel.PicUploadDetail>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PicUploadDetail(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PicUploadDetail>(0);
            }
            return backup2;
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.CheckUploadListV2";
        }

        @Override
        protected final boolean isArrayResult() {
            return false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The cast is needed because result is typed Object. A null result still parcels.
            dest.writeParcelable((Parcelable) result, flags);
        }

        /**
         * The only public way to build this call; the Parcel form is protected and is used through
         * the creator.
         */
        public CheckUploadListV2() {
        }

        protected CheckUploadListV2(Parcel in) {
            super(in);
            result = in.readParcelable(PictureModel.PicUploadDetail.class.getClassLoader());
        }

        /**
         * Android looks this field up by name when it unparcels a CheckUploadListV2.
         */
        public static final Parcelable.Creator<PictureLibrary.CheckUploadListV2> CREATOR = new
                CheckUploadListV2Creator();
    }

    /**
     * Takes no parameters. The devices come back under "results", and the result of this call is a
     * list.
     */
    public static class GetPictureBackupDevicesV2 extends AbstractCall<PictureModel.PictureBackupDevices> {
        /**
         * 相册获取在线备份设备列表
         */
        public GetPictureBackupDevicesV2() {
        }

        @Override
        public final String getMethodName() {
            // The request carries "params": {}, since the constructor adds nothing.
            return "PictureLibrary.GetPictureBackupDevicesV2";
        }

        @Override
        protected final ArrayList<PictureModel.PictureBackupDevices> parseList(JsonNode node) {
            // A reply with no "results" array gives an empty list. Every element must be a JSON object
            // or the cast throws ClassCastException.
            ArrayNode backup1 = this.getArray(node, "results");
            ArrayList<PictureModel.PictureBackupDevices> backup2;
            if (backup1 != null) {
                // Example: {"results": [{...}, {...}]} gives two PictureBackupDevices, in reply
                // order.
                backup2 = new ArrayList<PictureModel.PictureBackupDevices>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureBackupDevices(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureBackupDevices>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            // True, so setResponse sends the result to parseList and getResult stays null for this
            // call.
            return true;
        }
    }

    /**
     * Takes no parameters. The camera models come back under "results", and the result is a list.
     */
    public static class GetPictureCameraModelListV2 extends AbstractCall<PictureModel.PictureCameraModel> {
        /**
         * 获取图片相机型号条件数据
         */
        public GetPictureCameraModelListV2() {
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureCameraModelListV2";
        }

        @Override
        protected final ArrayList<PictureModel.PictureCameraModel> parseList(JsonNode node) {
            // A reply with no "results" array gives an empty list. Every element must be a JSON object
            // or the cast throws ClassCastException.
            ArrayNode backup1 = this.getArray(node, "results");
            ArrayList<PictureModel.PictureCameraModel> backup2;
            if (backup1 != null) {
                // Sized to the reply array. {"results": []} gives an empty list, the same as a
                // missing array.
                backup2 = new ArrayList<PictureModel.PictureCameraModel>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureCameraModel(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureCameraModel>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /**
     * Takes no parameters. The cities come back under "results", and the result is a list.
     */
    public static class GetPictureCityListV2 extends AbstractCall<PictureModel.PictureCitys> {
        /**
         * 获取图片城市条件数据
         */
        public GetPictureCityListV2() {
        }

        @Override
        public final String getMethodName() {
            // Sent under the V2 name. The parsing matches GetPictureCityList, except that this
            // list is sized up front.
            return "PictureLibrary.GetPictureCityListV2";
        }

        @Override
        protected final ArrayList<PictureModel.PictureCitys> parseList(JsonNode node) {
            // A reply with no "results" array gives an empty list. Every element must be a JSON object
            // or the cast throws ClassCastException.
            ArrayNode backup1 = this.getArray(node, "results");
            ArrayList<PictureModel.PictureCitys> backup2;
            if (backup1 != null) {
                // Each element becomes a PictureCitys, the same model that GetPictureCityList
                // builds, so both calls share a result type.
                backup2 = new ArrayList<PictureModel.PictureCitys>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureCitys(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureCitys>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /**
     * Takes no parameters. The date filters come back under "results", and the result is a list.
     */
    public static class GetPictureDateList extends AbstractCall<PictureModel.PictureDates> {
        /**
         * 相册获取日期筛选条件列表
         */
        public GetPictureDateList() {
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureDateList";
        }

        @Override
        protected final ArrayList<PictureModel.PictureDates> parseList(JsonNode node) {
            // A reply with no "results" array gives an empty list. Non-object elements make the cast
            // throw.
            ArrayNode backup1 = this.getArray(node, "results");
            ArrayList<PictureModel.PictureDates> backup2;
            if (backup1 != null) {
                // Example: {"results": [{...}]} gives one PictureDates.
                backup2 = new ArrayList<PictureModel.PictureDates>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureDates(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureDates>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /**
     * Takes no parameters. The reply is a single object, not a list.
     */
    public static class GetPictureDateListV2 extends AbstractCall {
        /**
         * 获取图片日期筛选条件列表
         */
        public GetPictureDateListV2() {
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureDateListV2";
        }

        /**
         * Raw AbstractCall, so getResult returns this PicDates as Object and callers cast it.
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // The whole reply node goes straight into one PicDates, with no null branch.
            return new PictureModel.PicDates(node);
        }

        @Override
        protected final boolean isArrayResult() {
            // False, so setResponse stores the PicDates as result. getResults would reach the
            // default parseList, which returns null.
            return false;
        }
    }

    /**
     * Takes no parameters. The reply is a single object.
     */
    public static class GetPictureRootFolderV2 extends AbstractCall {
        /**
         * 获取照片备份根文件夹
         */
        public GetPictureRootFolderV2() {
        }

        @Override
        public final String getMethodName() {
            // The request carries "params": {}, since the constructor adds nothing.
            return "PictureLibrary.GetPictureRootFolderV2";
        }

        /**
         * Raw AbstractCall, so getResult returns this BackupRootFile as Object and callers cast
         * it.
         */
        @Override
        protected final Object parseResult(JsonNode node) {
            // The whole reply node goes straight into one BackupRootFile, with no null branch.
            return new PictureModel.BackupRootFile(node);
        }

        @Override
        protected final boolean isArrayResult() {
            // False, so the model is read through getResult; getResults gives null through the
            // default parseList.
            return false;
        }
    }

    /**
     * Has three forms: limits with filter, filter only, or no parameters. Each form sends only the
     * keys it adds.
     */
    public static class GetPictures extends AbstractCall<PictureModel.PictureDetails> {
        /**
         * 根据筛选获取相册
         *
         * @param limit  显示范围
         * @param filter 过滤参数
         */
        public GetPictures(ListModel.Limits limit, PictureModel.PictureFilter filter) {
            // A null limit or filter is sent as JSON null, while the one-argument form leaves
            // "limits" out of params entirely.
            addParam("limits", limit);
            addParam("filter", filter);
        }


        /**
         * 根据筛选获取相册
         *
         * @param filter 过滤参数
         */
        public GetPictures(PictureModel.PictureFilter filter) {
            // Sends only "filter", so "limits" is absent from params rather than null.
            addParam("filter", filter);
        }


        /**
         * 获取相册
         */
        public GetPictures() {
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictures";
        }

        @Override
        protected final ArrayList<PictureModel.PictureDetails> parseList(JsonNode node) {
            // The pictures come back under "pictures". A missing array gives an empty list, and each
            // element must be a JSON object.
            ArrayNode backup1 = this.getArray(node, "pictures");
            ArrayList<PictureModel.PictureDetails> backup2;
            if (backup1 != null) {
                // Example: {"pictures": [{...}, {...}, {...}]} gives three PictureDetails.
                backup2 = new ArrayList<PictureModel.PictureDetails>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureDetails(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureDetails>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            // getResult stays null for this call, so read the pictures through getResults.
            return true;
        }
    }

    /**
     * Takes no parameters. Like PictureLibrary.GetPictures, its entries come back under "pictures".
     */
    public static class GetPicturesV2 extends AbstractCall<PictureModel.PictureDetailsV2> {
        /**
         * 获取相册
         */
        public GetPicturesV2() {
        }

        @Override
        public final String getMethodName() {
            // The request carries "params": {}, since the constructor adds nothing.
            return "PictureLibrary.GetPicturesV2";
        }

        @Override
        protected final ArrayList<PictureModel.PictureDetailsV2> parseList(JsonNode node) {
            // A reply with no "pictures" array gives an empty list. Every element must be a JSON
            // object or the cast throws.
            ArrayNode backup1 = this.getArray(node, "pictures");
            ArrayList<PictureModel.PictureDetailsV2> backup2;
            if (backup1 != null) {
                // Same parsing as GetPictures, but each object becomes a PictureDetailsV2.
                backup2 = new ArrayList<PictureModel.PictureDetailsV2>(backup1.size());
                for (int i = 0; i < backup1.size(); i++) {
                    ObjectNode obj = (ObjectNode) backup1.get(i);
                    backup2.add(new PictureModel.PictureDetailsV2(obj));
                }
            } else {
                backup2 = new ArrayList<PictureModel.PictureDetailsV2>(0);
            }
            return backup2;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /**
     * Sends "storagehome" and "terminalUUID" and reads back a Boolean from "ret"; the class is
     * raw, so callers cast getResult.
     */
    public static class SetPictureRootFolder extends AbstractCall {
        /**
         * 请求备份照片之前绑定文件夹
         *
         * @param storageHome  用户家目录
         * @param terminalUUID 设备唯一码
         */
        public SetPictureRootFolder(String storageHome, String terminalUUID) {
            // The wire key is all lower case, unlike "terminalUUID".
            addParam("storagehome", storageHome);
            addParam("terminalUUID", terminalUUID);
        }

        @Override
        protected final Object parseResult(JsonNode node) {
            // The result is false unless the reply holds "ret". It is returned as a boxed Boolean.
            boolean b = false;
            // node is non-null when reached through setResponse. Example: {"ret": true} gives
            // TRUE, and {} gives FALSE.
            if (node.has("ret")) {
                b = node.get("ret").getBooleanValue();
            }

            // Autoboxed to Boolean, because the raw type returns Object.
            return b;
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.SetPictureRootFolder";
        }

        @Override
        protected final boolean isArrayResult() {
            return false;
        }
    }

    /**
     * Uses the same Boolean "ret" parsing as SetPictureRootFolder, sent under the V2 name with
     * "params": {}.
     */
    public static class SetPictureRootFolderV2 extends AbstractCall {
        /**
         * 绑定自动备份文件夹
         */
        public SetPictureRootFolderV2() {
        }

        @Override
        protected final Object parseResult(JsonNode node) {
            // Takes no parameters. The result is false unless the reply holds "ret".
            boolean b = false;
            // Example: {"ret": false} gives FALSE, and a reply with no "ret" also gives FALSE, so
            // the caller cannot tell the two apart.
            if (node.has("ret")) {
                b = node.get("ret").getBooleanValue();
            }

            return b;
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.SetPictureRootFolderV2";
        }

        @Override
        protected final boolean isArrayResult() {
            return false;
        }
    }

    /** The cities of the pictures; the result is {"results": [{"name", "count"}]}. */
    public static class GetPictureCityList extends AbstractCall<PictureModel.PictureCitys> {
        /**
         * No constructor is declared, so the default one leaves params empty.
         */
        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureCityList";
        }

        @Override
        protected final ArrayList<PictureModel.PictureCitys> parseList(JsonNode node) {
            ArrayNode array = this.getArray(node, "results");
            // Not sized up front, unlike the V2 call; a missing "results" array leaves the list
            // empty.
            ArrayList<PictureModel.PictureCitys> cities = new ArrayList<PictureModel.PictureCitys>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    // The cast throws ClassCastException for any element that is not a JSON
                    // object.
                    cities.add(new PictureModel.PictureCitys((ObjectNode) array.get(i)));
                }
            }
            return cities;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /** The devices the pictures came from; the result is {"results": [{"name", "uuid", "count"}]}. */
    public static class GetPictureDeviceList extends AbstractCall<PictureModel.PictureDevices> {
        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureDeviceList";
        }

        @Override
        protected final ArrayList<PictureModel.PictureDevices> parseList(JsonNode node) {
            ArrayNode array = this.getArray(node, "results");
            // Example: a "results" array with one object gives one PictureDevices, and no
            // "results" gives an empty list.
            ArrayList<PictureModel.PictureDevices> devices = new ArrayList<PictureModel.PictureDevices>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    // Any element that is not a JSON object makes this cast throw
                    // ClassCastException.
                    devices.add(new PictureModel.PictureDevices((ObjectNode) array.get(i)));
                }
            }
            return devices;
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }
    }

    /**
     * The server folder that this phone's pictures go to: params {"terminalUUID", "deviceName"};
     * the result is {"path", "valid"}.
     */
    public static class GetPictureRootFolder extends AbstractCall<PictureModel.BackupRootFile> {
        /**
         * A null terminalUUID or deviceName is sent as JSON null.
         */
        public GetPictureRootFolder(String terminalUUID, String deviceName) {
            addParam("terminalUUID", terminalUUID);
            addParam("deviceName", deviceName);
        }

        @Override
        public final String getMethodName() {
            return "PictureLibrary.GetPictureRootFolder";
        }

        @Override
        protected final PictureModel.BackupRootFile parseResult(JsonNode node) {
            // The result is typed, so unlike GetPictureRootFolderV2 getResult needs no cast; the
            // whole result node goes to BackupRootFile.
            return new PictureModel.BackupRootFile(node);
        }
    }
}
