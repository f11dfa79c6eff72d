/*
 * Carries one Integer setting between the JSON-RPC layer and Android parcels. toJsonNode writes it
 * as a one-field object, and writeToParcel with the Parcel constructor carry it across a parcel,
 * null included. CREATOR passes parcel rebuilding to RecentlyTimesModelCreator, which calls that
 * constructor.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class RecentlyTimes {

    /**
     * Holds one value: the largest number of recent playback entries to show.
     */
    public static class Model extends AbstractModel {
        /**
         * 最近播放记录最多展示数
         */
        public final Integer model;

        @Override
        public final JsonNode toJsonNode() {
            // Example: with model 20 the node becomes {"model": 20}.
            ObjectNode node = mapper.createObjectNode();
            // intValue unboxes, so a null model throws NullPointerException here.
            node.put("model", this.model.intValue());
            return node;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps a null Integer as null across the parcel, which writeInt could not. The
            // constructor below reads it back the same way.
            dest.writeValue(this.model);
        }

        /**
         * Reads the single value that writeToParcel wrote, so reads and writes must stay in the
         * same order if a field is ever added to both.
         */
        protected Model(Parcel in) {
            this.model = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Android looks this field up by name to turn a Parcel back into a Model.
         */
        public static final Parcelable.Creator<RecentlyTimes.Model> CREATOR = new
                RecentlyTimesModelCreator();
    }
}
