/*
 * Holds models for media server replies, each built from a Jackson node by reading named keys
 * through AbstractModel's parse helpers into final fields. Only EpisondesData also writes itself
 * back to JSON, and its keys match those its constructor reads, so its output can be parsed again.
 * Playlist.parseList turns the array under a key into entries, and MetaData uses it for the
 * "playlist" key. ServerInfoV2 reads three strings. No state is shared: each object is filled
 * once, in its constructor.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import java.util.ArrayList;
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

            // This is written after the episodes, but key order in the object does not matter on
            // reading it back, because the constructor looks keys up by name.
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

    /**
     * The meta data of a file (SelveVel.GetMetaFromPath): its "playlist" of the files that play
     * with it.
     */
    public static class MetaData extends AbstractModel {
        /** playlist */
        public final List<SelveVelMode.Playlist> j;

        public MetaData(ObjectNode node) {
            // A node with no "playlist" array gives an empty list, not null, so callers can
            // iterate without a check.
            this.j = SelveVelMode.Playlist.parseList(node, "playlist");
        }
    }

    /** One entry of a playlist: {"file", "duration" (seconds), "current"}. */
    public static class Playlist extends AbstractModel {
        public final String file;
        public final int duration;
        public final Boolean current;

        /**
         * One entry is read per array element, and each key is looked up independently of the
         * others.
         */
        public Playlist(JsonNode node) {
            this.file = parseString(node, "file");
            this.duration = parseInt(node, "duration");
            this.current = parseBoolean(node, "current");
        }

        public static ArrayList<SelveVelMode.Playlist> parseList(JsonNode node, String key) {
            ArrayList<SelveVelMode.Playlist> list = new ArrayList<SelveVelMode.Playlist>();
            // A null node is allowed and is handled like a node that lacks the key.
            JsonNode array = node == null ? null : node.get(key);
            // instanceof is false both for a missing key and for any non-array value, so both give
            // an empty list. For example, {"playlist": {}} yields size 0.
            if (array instanceof ArrayNode) {
                for (JsonNode item : array) {
                    list.add(new SelveVelMode.Playlist(item));
                }
            }
            return list;
        }
    }

    /** What the server says of itself: {"name", "version", "uuid"}. */
    public static class ServerInfoV2 extends AbstractModel {
        public final String name;
        public final String version;
        public final String uuid;

        /**
         * Each of the three strings is read separately from the same node.
         */
        public ServerInfoV2(JsonNode node) {
            this.name = parseString(node, "name");
            this.version = parseString(node, "version");
            this.uuid = parseString(node, "uuid");
        }
    }
}
