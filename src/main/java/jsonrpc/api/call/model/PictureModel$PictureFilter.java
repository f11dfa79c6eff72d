package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Immutable picture filter whose fields are all set in a single constructor call.
     */
    public class PictureModel$PictureFilter extends AbstractModel {
        public final Boolean lastUpload;
        public final String lastUploadByUuid;
        public final List<String> locations;
        public final List<PictureModel$Modifiedtimes> modifiedTimes;
        public final List<String> terminalUuids;

        public PictureModel$PictureFilter(Boolean lastUpload, String lastUploadByUuid, List<String> locations, List<PictureModel$Modifiedtimes> modifiedTimes, List<String> terminalUuids) {
            this.lastUpload = lastUpload;
            this.lastUploadByUuid = lastUploadByUuid;
            this.locations = locations;
            this.modifiedTimes = modifiedTimes;
            this.terminalUuids = terminalUuids;
        }

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // lastUpload must be non-null, because unboxing a null Boolean throws
            // NullPointerException. lastuploadbyuuid is written unconditionally.
            node.put("lastupload", this.lastUpload.booleanValue());
            node.put("lastuploadbyuuid", this.lastUploadByUuid);
            // A null or empty list leaves its key out. The same applies to modifiedtime and
            // terminalUUID below.
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationsNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationsNode.add(x);
                }
                node.put("location", locationsNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedTimesNode = NodeFactory.createArrayNode();
                for (PictureModel$Modifiedtimes x : this.modifiedTimes) {
                    modifiedTimesNode.add(x.toJsonNode());
                }
                node.put("modifiedtime", modifiedTimesNode);
            }
            if (this.terminalUuids != null && this.terminalUuids.size() > 0) {
                final ArrayNode terminalUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.terminalUuids) {
                    terminalUuidsNode.add(x);
                }
                // Devices are sent under "terminalUUID" here, while PictureFilterV2 sends
                // "deviceModel" and "deviceUUID" instead.
                node.put("terminalUUID", terminalUuidsNode);
            }
            return node;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
