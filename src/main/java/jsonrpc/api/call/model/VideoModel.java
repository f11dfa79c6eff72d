/*
 * Turns JSON-RPC reply nodes of the video library into immutable model objects and carries them
 * between Android components as Parcelables. Each detail class extends the one above it
 * (BaseDetail, ItemDetail, MediaDetail, FileDetail, then the movie, show, music video and episode
 * kinds). Every Parcel constructor calls its superclass first, so fields come back in exactly the
 * order writeToParcel wrote them. Values are read through the parse helpers of AbstractModel, and
 * each Parcelable class names its own CREATOR.
 */
package jsonrpc.api.call.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import jsonrpc.api.AbstractModel;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The video library's objects, read from the replies of the VideoLibrary and SelveVel calls.
 */
public class VideoModel {

    /** Details common to every library item; parcels nothing of its own. */
    public static class BaseDetail extends AbstractModel {
        public BaseDetail() {
        }

        /**
         * Reads nothing, so the first subclass read starts at the parcel position where the
         * matching write began.
         */
        protected BaseDetail(Parcel in) {
        }

        public static final Parcelable.Creator<VideoModel.BaseDetail> CREATOR = new VideoBaseDetailCreator();
    }

    public static class ItemDetail extends BaseDetail {
        public ItemDetail() {
        }

        protected ItemDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.ItemDetail> CREATOR = new VideoItemDetailCreator();
    }

    public static class MediaDetail extends ItemDetail {
        public MediaDetail() {
        }

        protected MediaDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.MediaDetail> CREATOR = new VideoMediaDetailCreator();
    }

    /**
     * An item with a file: {"thumbnail", "file", "title"}.
     */
    public static class FileDetail extends MediaDetail {
        /** thumbnail ("image://..." text) */
        public final String d;
        /** file */
        public final String A;
        /** title */
        public final String F;

        /**
         * Takes each value from its key in node; the classes above get no node, since BaseDetail,
         * ItemDetail and MediaDetail keep no fields.
         */
        public FileDetail(JsonNode node) {
            this.d = parseString(node, "thumbnail");
            this.A = parseString(node, "file");
            this.F = parseString(node, "title");
        }

        /**
         * Reads thumbnail, file and title in the order writeToParcel writes them; swapping two of
         * these reads would compile and silently swap the values.
         */
        protected FileDetail(Parcel in) {
            super(in);
            this.d = in.readString();
            this.A = in.readString();
            this.F = in.readString();
        }

        @Override
        public JsonNode toJsonNode() {
            // Rebuilds the same three keys that the JSON constructor reads.
            ObjectNode node = NodeFactory.createObjectNode();
            node.put("thumbnail", d);
            node.put("file", A);
            node.put("title", F);
            return node;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only this class's three strings, because the classes above parcel nothing;
            // EpisodeDetail appends its number after these.
            dest.writeString(d);
            dest.writeString(A);
            dest.writeString(F);
        }

        public static final Parcelable.Creator<VideoModel.FileDetail> CREATOR = new VideoFileDetailCreator();
    }

    public static class MovieDetail extends FileDetail {
        public MovieDetail(JsonNode node) {
            super(node);
        }

        protected MovieDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.MovieDetail> CREATOR = new VideoMovieDetailCreator();
    }

    /** A TV show; its id (key "tvshowid") picks its episodes. */
    public static class TVShowDetail extends FileDetail {
        /** tvshowid */
        public final Integer y;

        /**
         * Reads the file keys and tvshowid from the same node; y is an Integer, unlike the int
         * episode of EpisodeDetail.
         */
        public TVShowDetail(JsonNode node) {
            super(node);
            this.y = parseInteger(node, "tvshowid");
        }
    }

    public static class MusicVideoDetail extends FileDetail {
        protected MusicVideoDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.MusicVideoDetail> CREATOR = new VideoMusicVideoDetailCreator();
    }

    /** One episode of a season: the file details and its number (key "episode"). */
    public static class EpisodeDetail extends FileDetail {
        public final int episode;

        public EpisodeDetail(JsonNode node) {
            super(node);
            this.episode = parseInt(node, "episode");
        }

        protected EpisodeDetail(Parcel in) {
            super(in);
            // Read after the super call because writeToParcel writes the number after the three
            // strings.
            this.episode = in.readInt();
        }

        /** The episodes in node[key]; an empty list when there are none. */
        public static List<VideoModel.EpisodeDetail> parseList(JsonNode node, String key) {
            // A new list comes back on every call, never null. With key "episodes", an array of
            // two objects gives two items, while an object value or a missing key gives an empty
            // list, because only an ArrayNode is walked; a null node also gives an empty list.
            List<VideoModel.EpisodeDetail> list = new ArrayList<VideoModel.EpisodeDetail>();
            JsonNode array = node == null ? null : node.get(key);
            if (array instanceof ArrayNode) {
                for (JsonNode item : array) {
                    list.add(new VideoModel.EpisodeDetail(item));
                }
            }
            return list;
        }

        @Override
        public JsonNode toJson() {
            // Calls FileDetail's toJsonNode through super, not this class's own, because
            // toJsonNode here calls toJson and would loop forever; the cast holds because
            // FileDetail builds an ObjectNode.
            ObjectNode node = (ObjectNode) super.toJsonNode();
            node.put("episode", episode);
            return node;
        }

        @Override
        public JsonNode toJsonNode() {
            // Delegates, so both entry points give the same node with the episode key added.
            return toJson();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Super first: the three strings, then the number, which is the order the Parcel
            // constructor reads.
            super.writeToParcel(dest, flags);
            dest.writeInt(episode);
        }

        public static final Parcelable.Creator<VideoModel.EpisodeDetail> CREATOR = new VideoEpisodeDetailCreator();
    }

    public static class MovieSetDetail extends MediaDetail {
        protected MovieSetDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.MovieSetDetail> CREATOR = new VideoMovieSetDetailCreator();
    }

    public static class MovieSetExtendedDetail extends MovieSetDetail {
        protected MovieSetExtendedDetail(Parcel in) {
            super(in);
        }

        public static final Parcelable.Creator<VideoModel.MovieSetExtendedDetail> CREATOR = new VideoMovieSetExtendedDetailCreator();
    }

    /**
     * A private video: {"title", "name" (file name), "thumbnail", "file", "duration" (seconds)}.
     */
    public static class PrivVideo extends AbstractModel {
        public final String title;
        public final String name;
        public final String thumbnail;
        public final String file;
        public final Integer duration;

        /**
         * Unlike the detail classes, fills every field itself from one flat node.
         */
        public PrivVideo(JsonNode node) {
            this.title = parseString(node, "title");
            this.name = parseString(node, "name");
            this.thumbnail = parseString(node, "thumbnail");
            this.file = parseString(node, "file");
            this.duration = parseInteger(node, "duration");
        }

        protected PrivVideo(Parcel in) {
            this.title = in.readString();
            this.name = in.readString();
            this.thumbnail = in.readString();
            this.file = in.readString();
            // readValue pairs with writeValue in writeToParcel; both carry a type tag, so a null
            // duration comes back as null, which readInt and writeInt could not carry.
            this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings, then the tagged value, in the order the Parcel constructor reads them.
            dest.writeString(title);
            dest.writeString(name);
            dest.writeString(thumbnail);
            dest.writeString(file);
            dest.writeValue(duration);
        }

        public static final Parcelable.Creator<VideoModel.PrivVideo> CREATOR = new VideoPrivVideoCreator();
    }

    /** An actor: {"name", "role", "thumbnail"}. */
    public static class Cast extends AbstractModel {
        /** name */
        public final String b;
        /** role */
        public final String c;
        /** thumbnail */
        public final String d;

        public Cast(JsonNode node) {
            this.b = parseString(node, "name");
            this.c = parseString(node, "role");
            this.d = parseString(node, "thumbnail");
        }

        protected Cast(Parcel in) {
            // Reads b, c and d in the order writeToParcel writes them.
            this.b = in.readString();
            this.c = in.readString();
            this.d = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(b);
            dest.writeString(c);
            dest.writeString(d);
        }

        public static final Parcelable.Creator<VideoModel.Cast> CREATOR = new VideoCastCreator();
    }

    /** The streams of a file: {"audio": [{"index", "language"}]}. */
    public static class Streams extends AbstractModel {
        public final List<VideoModel.Streams.Audio> audio;

        /**
         * node must not be null, because get is called on it directly. A missing or non-array
         * "audio" value leaves audio empty, never null.
         */
        public Streams(JsonNode node) {
            audio = new ArrayList<VideoModel.Streams.Audio>();
            JsonNode array = node.get("audio");
            if (array instanceof ArrayNode) {
                for (JsonNode item : array) {
                    audio.add(new VideoModel.Streams.Audio(item));
                }
            }
        }

        public static class Audio extends AbstractModel {
            /** language, shown as the track's name */
            public final String d;
            /** index: the stream id */
            public final Integer f;

            public Audio(JsonNode node) {
                this.d = parseString(node, "language");
                this.f = parseInteger(node, "index");
            }
        }
    }

    /** The bookmark of a file, as VideoLibrary.SetBookmark stored it. */
    public static class BookMark extends AbstractModel {
        public final String mode;
        public final String seconds;
        public final String type;
        public final String title;

        /**
         * All four values, seconds included, are taken as text; unlike the classes above there is
         * no Parcel form.
         */
        public BookMark(JsonNode node) {
            this.mode = parseString(node, "mode");
            this.seconds = parseString(node, "seconds");
            this.type = parseString(node, "type");
            this.title = parseString(node, "title");
        }
    }
}
