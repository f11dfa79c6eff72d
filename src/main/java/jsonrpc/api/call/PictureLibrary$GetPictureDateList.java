package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureDates;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes no parameters. The date filters come back under "results", and the result is a list.
 */
public class PictureLibrary$GetPictureDateList extends AbstractCall<PictureModel$PictureDates> {
    /**
     * 相册获取日期筛选条件列表
     */
    public PictureLibrary$GetPictureDateList() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureDateList";
    }

    @Override
    protected final ArrayList<PictureModel$PictureDates> parseList(JsonNode node) {
        // A reply with no "results" array gives an empty list. Non-object elements make the cast
        // throw.
        ArrayNode backup1 = this.getArray(node, "results");
        ArrayList<PictureModel$PictureDates> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureDates>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureDates(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureDates>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
