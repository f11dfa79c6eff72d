package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PicDates;

import org.codehaus.jackson.JsonNode;

/**
 * Takes no parameters. The reply is a single object, not a list.
 */
public class PictureLibrary$GetPictureDateListV2 extends AbstractCall {
    /**
     * 获取图片日期筛选条件列表
     */
    public PictureLibrary$GetPictureDateListV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureDateListV2";
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // The whole reply node goes straight into one PicDates, with no null branch.
        return new PictureModel$PicDates(node);
    }

    @Override
    protected final boolean isArrayResult() {
        return false;
    }
}
