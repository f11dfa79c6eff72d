package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$SortV2;
import jsonrpc.api.call.model.SourceModel$FileItemV2;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Directory listing sent under its own method name. The folder goes out under the key "path", not
 * "directory".
 */
public class Files$GetDirectoryV2 extends AbstractCall<SourceModel$FileItemV2> {

    /**
     * 浏览指定目录
     *
     * @param directory 目录所在的路径
     * @param sort      排序参数
     */
    public Files$GetDirectoryV2(String directory, ListModel$SortV2 sort) {
        addParam("path", directory);
        addParam("sort", sort);
    }

    /**
     * This form sends "mask" in place of "sort". No constructor sends both.
     */
    public Files$GetDirectoryV2(String directory, String mask) {
        addParam("path", directory);
        addParam("mask", mask);
    }

    @Override
    protected final ArrayList<SourceModel$FileItemV2> parseList(JsonNode node) {
        // Unlike Files$GetDirectory, the reply itself is the array; it is not an object with a
        // field holding one.
        ArrayList<SourceModel$FileItemV2> array2 = null;
        try {
            ArrayNode array1 = null;
            if (node != null) {
                // All the casts sit inside the try. A reply that is not an array of objects gives
                // an empty list, and any items parsed before the failure are dropped.
                array1 = (ArrayNode) node;
                array2 = new ArrayList<SourceModel$FileItemV2>(array1.size());
                for (int i = 0; i < array1.size(); i++) {
                    ObjectNode obj = (ObjectNode) array1.get(i);
                    array2.add(new SourceModel$FileItemV2(obj));
                }
            } else {
                // A null reply also gives an empty list, so the result is never null.
                array2 = new ArrayList<SourceModel$FileItemV2>(0);
            }
        } catch (Exception e) {
            return new ArrayList<SourceModel$FileItemV2>(0);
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

    public static final Parcelable.Creator<Files$GetDirectory> CREATOR = new
            GetDirectoryV2Creator();
}
