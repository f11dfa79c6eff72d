package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$FileItem;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Lists a directory's entries. The reply is an object that holds them under "files", so the result
 * of this call is a list.
 */
public class Files$GetDirectory extends AbstractCall<ListModel$FileItem> {
    /**
     * 浏览指定目录，或显示媒体视频列表
     *
     * @param directory  目录所在的路径
     * @param media      文件类型
     * @param sort       排序参数
     * @param properties 需要返回的属性
     */
    public Files$GetDirectory(String directory, String media, ListModel$Sort sort,
                              String... properties) {

        addParam("directory", directory);
        addParam("media", media);
        addParam("sort", sort);
        addParam("properties", properties);
    }

    @Override
    protected final ArrayList<ListModel$FileItem> parseList(JsonNode node) {
        // A reply with no "files" array gives an empty list, never null, so callers can loop over
        // the result without a check.
        ArrayNode array1 = getArray(node, "files");
        ArrayList<ListModel$FileItem> array2;
        if (array1 != null) {
            array2 = new ArrayList<ListModel$FileItem>(array1.size());
            for (int i = 0; i < array1.size(); i++) {
                // Every element must be a JSON object. Any other kind of element makes this cast
                // throw ClassCastException.
                ObjectNode obj = (ObjectNode) array1.get(i);
                array2.add(new ListModel$FileItem(obj));
            }
        } else {
            array2 = new ArrayList<ListModel$FileItem>(0);
        }
        return array2;
    }

    @Override
    public final String getMethodName() {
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

    protected Files$GetDirectory(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Files$GetDirectory> CREATOR = new GetDirectoryCreator();
}
