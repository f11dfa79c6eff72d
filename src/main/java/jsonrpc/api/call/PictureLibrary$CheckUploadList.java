package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.PictureModel$PicUploadDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Checks whether the photos in list are already on the server. The class extends raw AbstractCall,
 * so the result is typed Object.
 */
public class PictureLibrary$CheckUploadList extends AbstractCall {
    /**
     * 检查照片是否已上传到服务器
     *
     * @param terminalUUID 设备唯一码
     * @param list         要上传的照片列表
     */
    public PictureLibrary$CheckUploadList(String terminalUUID, String deviceName, List<AbstractModel>
            list) {
        addParam("terminalUUID", terminalUUID);
        addParam("deviceName", deviceName);
        addParam("list", list);
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // The reply is read as one PicUploadDetail. A null reply leaves the result null.
        PictureModel$PicUploadDetail mo = null;
        if (node != null) {
            mo = new PictureModel$PicUploadDetail(node);
        }

        return mo;
    }

    @Override
    protected final ArrayList<PictureModel$PicUploadDetail> parseList(JsonNode node) {
        // Reads a "result" array, but isArrayResult below returns false for this class.
        ArrayNode backup1 = this.getArray(node, "result");
        ArrayList<PictureModel$PicUploadDetail> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PicUploadDetail>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PicUploadDetail(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PicUploadDetail>(0);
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

    protected PictureLibrary$CheckUploadList(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PictureLibrary$CheckUploadList> CREATOR = new
            CheckUploadListCreator();
}
