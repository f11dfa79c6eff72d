package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class PictureLibrary$SetPictureRootFolder extends AbstractCall {
    /**
     * 请求备份照片之前绑定文件夹
     *
     * @param storageHome  用户家目录
     * @param terminalUUID 设备唯一码
     */
    public PictureLibrary$SetPictureRootFolder(String storageHome, String terminalUUID) {
        // The wire key is all lower case, unlike "terminalUUID".
        addParam("storagehome", storageHome);
        addParam("terminalUUID", terminalUUID);
    }

    @Override
    protected final Object parseResult(JsonNode node) {
        // The result is false unless the reply holds "ret". It is returned as a boxed Boolean.
        boolean b = false;
        if (node.has("ret")) {
            b = node.get("ret").getBooleanValue();
        }

        return b;
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.SetPictureRootFolder";
    }

    @Override
    protected final boolean isArrayResult() {
        return false;
    }
}
