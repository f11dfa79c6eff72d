package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Same as PictureDateFilter but without the modified-time list. Location is emitted before
     * deviceUUID here, which does not matter because JSON object keys are unordered.
     */
    public class PictureModel$PictureDateFilterV2 extends AbstractModel {
        public List<String> deviceModels;

        public List<String> deviceUuids;

        public List<String> locations;

        public boolean getRecently;

        public PictureModel$RecentlyTimes recentlyTimes;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // A null or empty list leaves its key out entirely.
            if (this.deviceModels != null && this.deviceModels.size() > 0) {
                final ArrayNode deviceModelsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceModels) {
                    deviceModelsNode.add(x);
                }
                node.put("deviceModel", deviceModelsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationNode.add(x);
                }
                node.put("location", locationNode);
            }
            if (this.deviceUuids != null && this.deviceUuids.size() > 0) {
                final ArrayNode deviceUuidsNode = NodeFactory.createArrayNode();
                for (String x : this.deviceUuids) {
                    deviceUuidsNode.add(x);
                }
                node.put("deviceUUID", deviceUuidsNode);
            }
            // Always written, so an unset flag goes out as false.
            node.put("getrecently", this.getRecently);
            // Added only when set. Its model must be non-null, or serializing it throws.
            if (this.recentlyTimes != null) {
                node.put("recentlytimes", this.recentlyTimes.toJsonNode());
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
