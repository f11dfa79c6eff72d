package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureCameraModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes no parameters. The camera models come back under "results", and the result is a list.
 */
public class PictureLibrary$GetPictureCameraModelListV2 extends AbstractCall<PictureModel$PictureCameraModel> {
    /**
     * 获取图片相机型号条件数据
     */
    public PictureLibrary$GetPictureCameraModelListV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureCameraModelListV2";
    }

    @Override
    protected final ArrayList<PictureModel$PictureCameraModel> parseList(JsonNode node) {
        // A reply with no "results" array gives an empty list. Every element must be a JSON object
        // or the cast throws ClassCastException.
        ArrayNode backup1 = this.getArray(node, "results");
        ArrayList<PictureModel$PictureCameraModel> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureCameraModel>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureCameraModel(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureCameraModel>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
