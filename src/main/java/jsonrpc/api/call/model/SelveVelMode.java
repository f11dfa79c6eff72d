package jsonrpc.api.call.model;

import android.os.Parcel;
import java.util.List;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVelMode {

    public static class EpisondesData extends AbstractModel {

        public final List<VideoModel.EpisodeDetail> episodes;
        public final int season;


        public EpisondesData(JsonNode jn) {
            // The season comes from "iseason", and toJson writes the same key, so feeding toJson
            // output back in restores it.
            season = parseInt(jn, "iseason");
            episodes = VideoModel.EpisodeDetail.parseList(jn, "episodes");
        }


        @Override
        public final JsonNode toJson() {
            ObjectNode jn = NodeFactory.createObjectNode();

            // Episodes keep their list order and use the "episodes" key that the constructor reads.
            ArrayNode jnEpisodes = NodeFactory.createArrayNode();
            for (VideoModel.EpisodeDetail episode : episodes) {
                jnEpisodes.add(episode.toJson());
            }
            jn.put("episodes", jnEpisodes);

            jn.put("iseason", season);
            return jn;
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

    }
}
