/*
 * Three listing calls that all return lists. Each constructor fills the params, and isArrayResult
 * returns true, so setResponse sends the reply's "result" member to parseList. parseList turns
 * each JSON object into a model and gives an empty list rather than null when there is nothing to
 * read. GetDirectory and GetSources read their items from a named field of the result object,
 * while GetDirectoryV2 expects the result to be the array itself. All three also parcel:
 * writeToParcel appends the single result after the params, and the Parcel constructor reads them
 * back in that order.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel.FileItem;
import jsonrpc.api.call.model.ListModel.Sort;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import jsonrpc.api.call.model.ListModel.SortV2;
import jsonrpc.api.call.model.SourceModel.FileItemV2;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.ListModel.SourceItem;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SourceModel;
/**
 * Holds only the nested call classes and keeps no state of its own.
 */
public class Files {

    /**
     * Lists a directory's entries. The reply is an object that holds them under "files", so the result
     * of this call is a list.
     */
    public static class GetDirectory extends AbstractCall<ListModel.FileItem> {
        /**
         * 浏览指定目录，或显示媒体视频列表
         *
         * @param directory  目录所在的路径
         * @param media      文件类型
         * @param sort       排序参数
         * @param properties 需要返回的属性
         */
        public GetDirectory(String directory, String media, ListModel.Sort sort,
                                  String... properties) {

            // The varargs properties arrive as a String[], so passing none sends "properties": []
            // rather than JSON null. A null directory or media goes out as JSON null.
            addParam("directory", directory);
            addParam("media", media);
            // sort goes through the AbstractModel overload, so the node sent is whatever
            // sort.toJsonNode gives.
            addParam("sort", sort);
            addParam("properties", properties);
        }

        @Override
        protected final ArrayList<ListModel.FileItem> parseList(JsonNode node) {
            // A reply with no "files" array gives an empty list, never null, so callers can loop over
            // the result without a check.
            ArrayNode array1 = getArray(node, "files");
            ArrayList<ListModel.FileItem> array2;
            if (array1 != null) {
                // Sized to the array up front. Example: {"files": [{...}, {...}]} gives two
                // FileItem entries, in reply order.
                array2 = new ArrayList<ListModel.FileItem>(array1.size());
                for (int i = 0; i < array1.size(); i++) {
                    // Every element must be a JSON object. Any other kind of element makes this cast
                    // throw ClassCastException.
                    ObjectNode obj = (ObjectNode) array1.get(i);
                    array2.add(new ListModel.FileItem(obj));
                }
            } else {
                array2 = new ArrayList<ListModel.FileItem>(0);
            }
            return array2;
        }

        @Override
        public final String getMethodName() {
            // getRequest puts this name under "method".
            return "Files.GetDirectory";
        }

        @Override
        protected final boolean isArrayResult() {
            // Set to true to match the parseList override above.
            return true;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The result is written after the base fields. Whatever reads this parcel back must keep
            // the same order.
            dest.writeParcelable(result, flags);
        }

        protected GetDirectory(Parcel in) {
            super(in);
            // The model's class loader is passed so that Android can find the FileItem class when
            // it reads the result back.
            result = in.readParcelable(ListModel.FileItem.class.getClassLoader());
        }

        /**
         * Android finds this public static field by the name CREATOR when it rebuilds a
         * GetDirectory from a parcel.
         */
        public static final Parcelable.Creator<Files.GetDirectory> CREATOR = new GetDirectoryCreator();
    }

    /**
     * Directory listing sent under its own method name. The folder goes out under the key "path", not
     * "directory".
     */
    public static class GetDirectoryV2 extends AbstractCall<SourceModel.FileItemV2> {

        /**
         * 浏览指定目录
         *
         * @param directory 目录所在的路径
         * @param sort      排序参数
         */
        public GetDirectoryV2(String directory, ListModel.SortV2 sort) {
            // Sends only "path" and "sort"; a null sort goes out as JSON null.
            addParam("path", directory);
            addParam("sort", sort);
        }

        /**
         * This form sends "mask" in place of "sort". No constructor sends both.
         */
        public GetDirectoryV2(String directory, String mask) {
            // A bare null as the second argument matches both constructors and does not compile,
            // so cast it to String or ListModel.SortV2 to choose one.
            addParam("path", directory);
            addParam("mask", mask);
        }

        @Override
        protected final ArrayList<SourceModel.FileItemV2> parseList(JsonNode node) {
            // Unlike Files.GetDirectory, the reply itself is the array; it is not an object with a
            // field holding one.
            ArrayList<SourceModel.FileItemV2> array2 = null;
            try {
                ArrayNode array1 = null;
                if (node != null) {
                    // All the casts sit inside the try. A reply that is not an array of objects gives
                    // an empty list, and any items parsed before the failure are dropped.
                    array1 = (ArrayNode) node;
                    // Example: a result of [{...}, {...}] gives two FileItemV2 entries, while
                    // [{...}, 3] fails on the second cast and gives an empty list.
                    array2 = new ArrayList<SourceModel.FileItemV2>(array1.size());
                    for (int i = 0; i < array1.size(); i++) {
                        ObjectNode obj = (ObjectNode) array1.get(i);
                        array2.add(new SourceModel.FileItemV2(obj));
                    }
                } else {
                    // A null reply also gives an empty list, so the result is never null.
                    array2 = new ArrayList<SourceModel.FileItemV2>(0);
                }
            } catch (Exception e) {
                // The exception stops here, so the caller sees a malformed reply as an empty list.
                return new ArrayList<SourceModel.FileItemV2>(0);
            }
            return array2;
        }

        @Override
        public final String getMethodName() {
            return "Vidonyun.GetDirectory";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(result, flags);
        }

        protected GetDirectoryV2(Parcel in) {
            super(in);
            // Reads params first through super(in), then the result, in the same order
            // writeToParcel used.
            result = in.readParcelable(SourceModel.FileItemV2.class.getClassLoader());
        }

        public static final Parcelable.Creator<Files.GetDirectoryV2> CREATOR = new
                FilesGetDirectoryV2Creator();
    }

    /**
     * Lists the sources for one media type. The entries come back under "sources".
     */
    public static class GetSources extends AbstractCall<ListModel.SourceItem> {
        /**
         * 获取源列表
         *
         * @param media 文件类型
         * @param sort  排序参数
         */
        public GetSources(String media, ListModel.Sort sort) {
            addParam("media", media);
            // "limits" is always sent as an explicit null. The cast picks the AbstractModel overload
            // of addParam, since a bare null would match more than one.
            addParam("limits", (AbstractModel) null);
            // Params keep the order in which keys were added, so "sort" follows the explicit null
            // "limits".
            addParam("sort", sort);
        }

        @Override
        protected final ArrayList<ListModel.SourceItem> parseList(JsonNode node) {
            // A reply with no "sources" array gives an empty list. Every element must be a JSON object
            // or the cast throws.
            ArrayNode array1 = this.getArray(node, "sources");
            ArrayList<ListModel.SourceItem> array2;
            if (array1 != null) {
                // Example: {"sources": [{...}]} gives one SourceItem, and {"sources": []} gives an
                // empty list.
                array2 = new ArrayList<ListModel.SourceItem>(array1.size());
                for (int i = 0; i < array1.size(); i++) {
                    ObjectNode obj = (ObjectNode) array1.get(i);
                    array2.add(new ListModel.SourceItem(obj));
                }
            } else {
                array2 = new ArrayList<ListModel.SourceItem>(0);
            }
            return array2;
        }

        @Override
        public final String getMethodName() {
            return "Files.GetSources";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The result is written after the base fields, so any reader must take them in that order.
            dest.writeParcelable(result, flags);
        }

        protected GetSources(Parcel in) {
            super(in);
            // The class loader lets Android resolve the SourceItem class while it reads the result
            // back.
            result = in.readParcelable(ListModel.SourceItem.class.getClassLoader());
        }

        public static final Parcelable.Creator<Files.GetSources> CREATOR = new GetSourcesCreator();

    }
}
