package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureDetailsV2;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes no parameters. Like PictureLibrary$GetPictures, its entries come back under "pictures".
 */
public class PictureLibrary$GetPicturesV2 extends AbstractCall<PictureModel$PictureDetailsV2> {
    /**
     * 获取相册
     */
    public PictureLibrary$GetPicturesV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPicturesV2";
    }

    @Override
    protected final ArrayList<PictureModel$PictureDetailsV2> parseList(JsonNode node) {
        // A reply with no "pictures" array gives an empty list. Every element must be a JSON
        // object or the cast throws.
        ArrayNode backup1 = this.getArray(node, "pictures");
        ArrayList<PictureModel$PictureDetailsV2> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureDetailsV2>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureDetailsV2(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureDetailsV2>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
