package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$BackupRootFile;

import org.codehaus.jackson.JsonNode;

/**
 * Takes no parameters. The reply is a single object.
 */
public class PictureLibrary$GetPictureRootFolderV2 extends AbstractCall {
    /**
     * 获取照片备份根文件夹
     */
    public PictureLibrary$GetPictureRootFolderV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureRootFolderV2";
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // The whole reply node goes straight into one BackupRootFile, with no null branch.
        return new PictureModel$BackupRootFile(node);
    }

    @Override
    protected final boolean isArrayResult() {
        return false;
    }
}
