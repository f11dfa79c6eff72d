package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$PictureBackupDevices;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Takes no parameters. The devices come back under "results", and the result of this call is a
 * list.
 */
public class PictureLibrary$GetPictureBackupDevicesV2 extends AbstractCall<PictureModel$PictureBackupDevices> {
    /**
     * 相册获取在线备份设备列表
     */
    public PictureLibrary$GetPictureBackupDevicesV2() {
    }

    @Override
    public final String getMethodName() {
        return "PictureLibrary.GetPictureBackupDevicesV2";
    }

    @Override
    protected final ArrayList<PictureModel$PictureBackupDevices> parseList(JsonNode node) {
        // A reply with no "results" array gives an empty list. Every element must be a JSON object
        // or the cast throws ClassCastException.
        ArrayNode backup1 = this.getArray(node, "results");
        ArrayList<PictureModel$PictureBackupDevices> backup2;
        if (backup1 != null) {
            backup2 = new ArrayList<PictureModel$PictureBackupDevices>(backup1.size());
            for (int i = 0; i < backup1.size(); i++) {
                ObjectNode obj = (ObjectNode) backup1.get(i);
                backup2.add(new PictureModel$PictureBackupDevices(obj));
            }
        } else {
            backup2 = new ArrayList<PictureModel$PictureBackupDevices>(0);
        }
        return backup2;
    }

    @Override
    protected final boolean isArrayResult() {
        return true;
    }
}
