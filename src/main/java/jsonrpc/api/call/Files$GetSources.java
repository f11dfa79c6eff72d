package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$SourceItem;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Lists the sources for one media type. The entries come back under "sources".
 */
public class Files$GetSources extends AbstractCall<ListModel$SourceItem> {
    /**
     * 获取源列表
     *
     * @param media 文件类型
     * @param sort  排序参数
     */
    public Files$GetSources(String media, ListModel$Sort sort) {
        addParam("media", media);
        // "limits" is always sent as an explicit null. The cast picks the AbstractModel overload
        // of addParam, since a bare null would match more than one.
        addParam("limits", (AbstractModel) null);
        addParam("sort", sort);
    }

    @Override
    protected final ArrayList<ListModel$SourceItem> parseList(JsonNode node) {
        // A reply with no "sources" array gives an empty list. Every element must be a JSON object
        // or the cast throws.
        ArrayNode array1 = this.getArray(node, "sources");
        ArrayList<ListModel$SourceItem> array2;
        if (array1 != null) {
            array2 = new ArrayList<ListModel$SourceItem>(array1.size());
            for (int i = 0; i < array1.size(); i++) {
                ObjectNode obj = (ObjectNode) array1.get(i);
                array2.add(new ListModel$SourceItem(obj));
            }
        } else {
            array2 = new ArrayList<ListModel$SourceItem>(0);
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

    protected Files$GetSources(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Files$GetSources> CREATOR = new GetSourcesCreator();

}
