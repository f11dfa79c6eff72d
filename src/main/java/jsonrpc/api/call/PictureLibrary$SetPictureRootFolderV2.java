package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class PictureLibrary$SetPictureRootFolderV2 extends AbstractCall {
    /**
     * 绑定自动备份文件夹
     */
    public PictureLibrary$SetPictureRootFolderV2() {
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // Takes no parameters. The result is false unless the reply holds "ret".
        boolean b = false;
        if (node.has("ret")) {
            b = node.get("ret").getBooleanValue();
        }

        return b;
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.SetPictureRootFolderV2";
    }

    @Override
    protected final boolean isArrayResult() {
        return false;
    }
}
