package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Mutable filter in which modified times use ModifiedtimesV2 and device model and UUID lists
     * take the place of terminalUUID.
     */
    public class PictureModel$PictureFilterV2 extends AbstractModel {
        public Boolean lastUpload;
        public String lastUploadByUuid;
        public List<String> locations;
        public List<PictureModel$ModifiedtimesV2> modifiedTimes;
        public List<String> deviceModels;
        public List<String> deviceUuids;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Set lastUpload before serializing, because a null Boolean throws
            // NullPointerException on unboxing.
            node.put("lastupload", this.lastUpload.booleanValue());
            node.put("lastuploadbyuuid", this.lastUploadByUuid);
            // Each list key is left out when its list is null or empty, and is never sent as [].
            if (this.deviceModels != null && this.deviceModels.size() > 0) {
                final ArrayNode deviceModelsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceModels) {
                    deviceModelsNode.add(x);
                }
                node.put("deviceModel", deviceModelsNode);
            }
            if (this.deviceUuids != null && this.deviceUuids.size() > 0) {
                final ArrayNode deviceUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceUuids) {
                    deviceUuidsNode.add(x);
                }
                node.put("deviceUUID", deviceUuidsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationsNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationsNode.add(x);
                }
                node.put("location", locationsNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedTimesNode = NodeFactory.createArrayNode();
                for (PictureModel$ModifiedtimesV2 x : this.modifiedTimes) {
                    // Entries serialize themselves, so a null entry throws NullPointerException.
                    modifiedTimesNode.add(x.toJsonNode());
                }
                node.put("modifiedtime", modifiedTimesNode);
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
