package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PicUploadDetail;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Parses replies the same way as PictureLibrary$CheckUploadList. This class has no constructor
 * that adds parameters, so it sends none of its own.
 */
public class PictureLibrary$CheckUploadListV2 extends AbstractCall {

    @Override
    protected final Object parseResult(JsonNode node) {
        PictureModel$PicUploadDetail mo = null;
        if (node != null) {
            // A null reply leaves the result null; no empty object is made in its place.
            mo = new PictureModel$PicUploadDetail(node);
        }

        return mo;
    }

    @Override
    protected final ArrayList<PictureModel$PicUploadDetail> parseList(JsonNode node) {
        // Reads "result" (singular), while the picture filter lists read "results". A missing
        // array gives an empty list.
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

    public static final Parcelable.Creator<PictureLibrary$CheckUploadList> CREATOR = new
            CheckUploadListV2Creator();
}
