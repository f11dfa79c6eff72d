package jsonrpc.api.call.model;

import android.os.Parcel;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Filter for picture queries by device model, device UUID, location and modified time, with an
     * optional recent-upload block.
     */
    public class PictureModel$PictureDateFilter extends AbstractModel {
        public List<String> deviceModels;

        public List<String> deviceUuids;

        public List<String> locations;

        public List<PictureModel$ModifiedtimesV2> modifiedTimes;

        public boolean getRecently;

        public PictureModel$RecentlyTimes recentlyTimes;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // Null and empty lists are treated alike: the key is left out rather than sent as an
            // empty array. The same rule applies to each list below.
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
                // The JSON key is "deviceUUID", with exactly that casing.
                node.put("deviceUUID", deviceUuidsNode);
            }
            if (this.locations != null && this.locations.size() > 0) {
                final ArrayNode locationNode = NodeFactory.createArrayNode();
                for (String x : this.locations) {
                    locationNode.add(x);
                }
                node.put("location", locationNode);
            }
            if (this.modifiedTimes != null && this.modifiedTimes.size() > 0) {
                final ArrayNode modifiedtimesNode = NodeFactory.createArrayNode();
                for (PictureModel$ModifiedtimesV2 x : this.modifiedTimes) {
                    // Each entry serializes itself, so a null entry throws NullPointerException.
                    modifiedtimesNode.add(x.toJsonNode());
                }
                node.put("modifiedtime", modifiedtimesNode);
            }
            // getrecently is always sent and is false when unset. recentlytimes is sent only when
            // it is non-null.
            node.put("getrecently", this.getRecently);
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
