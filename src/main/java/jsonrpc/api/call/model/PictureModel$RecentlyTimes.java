package jsonrpc.api.call.model;

import android.os.Parcel;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.RecentlyTimes$Model;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

    /**
     * Recent-upload criterion, nested under "recentlytimes" by both date filters.
     */
    public class PictureModel$RecentlyTimes extends AbstractModel {
        public RecentlyTimes$Model model;

        public String lastUploadUuid;

        @Override
        public final JsonNode toJsonNode() {
            final ObjectNode node = NodeFactory.createObjectNode();
            // model must be set before serializing, because a null model throws
            // NullPointerException here.
            node.put("model", this.model.toJsonNode());
            node.put("lstuploaduuid", this.lastUploadUuid);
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
