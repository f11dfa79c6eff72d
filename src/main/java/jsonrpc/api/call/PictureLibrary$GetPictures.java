package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.PictureModel$PictureDetails;
import jsonrpc.api.call.model.PictureModel$PictureFilter;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Has three forms: limits with filter, filter only, or no parameters. Each form sends only the
 * keys it adds.
 */
public class PictureLibrary$GetPictures extends AbstractCall<PictureModel$PictureDetails> {
    /**
     * 根据筛选获取相册
     *
     * @param limit  显示范围
     * @param filter 过滤参数
     */
    public PictureLibrary$GetPictures(ListModel$Limits limit, PictureModel$PictureFilter filter) {
        addParam("limits", limit);
        addParam("filter", filter);
    }


    /**
     * 根据筛选获取相册
     *
     * @param filter 过滤参数
     */
    public PictureLibrary$GetPictures(PictureModel$PictureFilter filter) {
        addParam("filter", filter);
    }


    /**
     * 获取相册
     */
    public PictureLibrary$GetPictures() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictures";
    }

    @Override
    protected final ArrayList<PictureModel$PictureDetails> parseList(JsonNode node) {
        // The pictures come back under "pictures". A missing array gives an empty list, and each
        // element must be a JSON object.
        ArrayNode backup1 = this.getArray(node, "pictures");
        ArrayList<PictureModel$PictureDetails> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureDetails>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureDetails(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureDetails>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
