package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureCitys;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes no parameters. The cities come back under "results", and the result is a list.
 */
public class PictureLibrary$GetPictureCityListV2 extends AbstractCall<PictureModel$PictureCitys> {
    /**
     * 获取图片城市条件数据
     */
    public PictureLibrary$GetPictureCityListV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureCityListV2";
    }

    @Override
    protected final ArrayList<PictureModel$PictureCitys> parseList(JsonNode node) {
        // A reply with no "results" array gives an empty list. Every element must be a JSON object
        // or the cast throws ClassCastException.
        ArrayNode backup1 = this.getArray(node, "results");
        ArrayList<PictureModel$PictureCitys> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureCitys>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureCitys(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureCitys>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
