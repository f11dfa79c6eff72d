/*
 * Groups JSON-RPC calls sent under "SelveVel." and some under "VideoLibrary.": each nested class
 * fixes its method name, collects its params in its constructor, and turns the reply JsonNode into
 * its result. Some classes do this through the overrides a, b and c, others through getMethodName,
 * parseResult, parseList and isArrayResult. List results come from one named array of the reply,
 * each element wrapped in a model type, and a missing array gives an empty list. GetDirectory and
 * GetDirectoryV2 also write their c field into a Parcel after the base fields.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel.FileItem;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import jsonrpc.api.call.model.SourceModel.FileItemV2;
import jsonrpc.api.call.model.SelveVelMode.EpisondesData;
import jsonrpc.api.call.model.SelveVelMode.MetaData;

import jsonrpc.api.call.model.SourceModel;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.call.model.VideoModel;
public class SelveVel {

    /**
     * Built from a directory and a mask. Each element of the reply's "filelist" array becomes a
     * SourceModel.FileItem.
     */
    public static class GetDirectory extends AbstractCall<SourceModel.FileItem> {
    	/**
    	 * Android finds this field by name to rebuild a GetDirectory from a parcel;
    	 * SelveVelGetDirectoryCreator calls the Parcel constructor below.
    	 */
    	public static final Parcelable.Creator<SelveVel.GetDirectory> CREATOR = new SelveVelGetDirectoryCreator();


	
    	/**
    	 * Writes c after the base fields, so the Parcel constructor must read the base fields
    	 * first and then c, in that same order.
    	 */
    	@Override
    	public void writeToParcel(Parcel parcel, int i) {
    		super.writeToParcel(parcel, i);
    		parcel.writeParcelable(c, i);
    	}

    	/**
    	 * The FileItem class loader must be able to load whatever was written, or readParcelable
    	 * throws.
    	 */
    	protected GetDirectory(final Parcel parcel) {
    		super(parcel);
    		c = parcel.readParcelable(SourceModel.FileItem.class.getClassLoader());
    	}
    	/**
    	 * Both Strings go to a as given; nothing here catches a null directory or mask.
    	 */
    	public GetDirectory(final String directory, final String mask) {
    		a("directory", directory);
    		a("mask", mask);
		
    	}
    	/**
    	 * Example: a reply whose "filelist" holds two objects gives a list of two FileItem, in
    	 * array order; an empty array gives an empty list.
    	 */
    	@Override
    	protected final ArrayList<SourceModel.FileItem> c(JsonNode jsonnode) {
    		final ArrayNode arraynode = a(jsonnode, "filelist");
    		// A reply without "filelist" gives an empty list, never null.
    		if (arraynode != null) {
    			final ArrayList<SourceModel.FileItem> arraylist = new ArrayList<SourceModel.FileItem>(arraynode.size());
    			for (int i = 0; i < arraynode.size(); i++) {
    				// Every element must be a JSON object, or ClassCastException is thrown.
    				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
    				arraylist.add(new SourceModel.FileItem(jsonnode0));
    			}
    			return arraylist;
    		} else {
    			final ArrayList<SourceModel.FileItem> arraylist1 = new ArrayList<SourceModel.FileItem>(0);
    			return arraylist1;
    		}
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.GetDirectory";
    	}
    	/**
    	 * Returns true, as GetDirectory, GetDirectoryV2 and GetEpisodes do; these are the classes
    	 * whose c override builds a list. GetMetaData and SetVideoResume return false and override
    	 * b(JsonNode) for a single result.
    	 */
    	@Override
    	protected final boolean b() {
    		return true;
    	}
    }

    /**
     * Parses like SelveVel.GetDirectory, but into SourceModel.FileItemV2. Its constructor here sets no
     * directory or mask.
     */
    public static class GetDirectoryV2 extends AbstractCall<SourceModel.FileItemV2> {
    	/**
    	 * Android finds this field by name to rebuild a GetDirectoryV2 from a parcel through
    	 * GetDirectoryV2Creator.
    	 */
    	public static final Parcelable.Creator<SelveVel.GetDirectoryV2> CREATOR = new GetDirectoryV2Creator();


	
    	/**
    	 * Same layout as GetDirectory: the base fields, then c.
    	 */
    	@Override
    	public void writeToParcel(Parcel parcel, int i) {
    		super.writeToParcel(parcel, i);
    		parcel.writeParcelable(c, i);
    	}

    	/**
    	 * Reads the base fields, then c with the FileItemV2 class loader, mirroring writeToParcel
    	 * above.
    	 */
    	protected GetDirectoryV2(final Parcel parcel) {
    		super(parcel);
    		c = parcel.readParcelable(SourceModel.FileItemV2.class.getClassLoader());
    	}
    	/**
    	 * Example: a "filelist" of three objects gives three FileItemV2 in order; a reply without
    	 * it gives a list of capacity 0.
    	 */
    	@Override
    	protected final ArrayList<SourceModel.FileItemV2> c(JsonNode jsonnode) {
    		final ArrayNode arraynode = a(jsonnode, "filelist");
    		// A reply without "filelist" gives an empty list, never null.
    		if (arraynode != null) {
    			final ArrayList<SourceModel.FileItemV2> arraylist = new ArrayList<SourceModel.FileItemV2>(arraynode.size());
    			for (int i = 0; i < arraynode.size(); i++) {
    				// Every element must be a JSON object, or the cast throws.
    				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
    				arraylist.add(new SourceModel.FileItemV2(jsonnode0));
    			}
    			return arraylist;
    		} else {
    			final ArrayList<SourceModel.FileItemV2> arraylist1 = new ArrayList<SourceModel.FileItemV2>(0);
    			return arraylist1;
    		}
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.GetDirectoryV2";
    	}
    	@Override
    	protected final boolean b() {
    		return true;
    	}
    }

    /**
     * Built from a TV show id. The items come from the reply's "seasons" array, not an episode array.
     */
    public static class GetEpisodes extends AbstractCall<SelveVelMode.EpisondesData> {
    	/**
    	 * The id is boxed, so a null id is handed to a unchanged.
    	 */
    	public GetEpisodes(final Integer idtvshow) {
    		a("idtvshow", idtvshow);
    	}
    	/**
    	 * The method name carries the VideoLibrary prefix even though the class sits in SelveVel.
    	 */
    	@Override
    	public final String a() {
    		return "VideoLibrary.GetEpisodes";
    	}
    	/**
    	 * Each element of the reply's "seasons" array becomes one EpisondesData, in array order.
    	 */
    	@Override
    	protected final ArrayList<SelveVelMode.EpisondesData> c(final JsonNode jsonnode) {
    		final ArrayNode arraynode = a(jsonnode, "seasons");
    		// A missing "seasons" array gives an empty list, never null.
    		if (arraynode != null) {
    			final ArrayList<SelveVelMode.EpisondesData> arraylist = new ArrayList<SelveVelMode.EpisondesData>(arraynode.size());
    			for (int i = 0; i < arraynode.size(); i++) {
    				// Non-object elements throw ClassCastException.
    				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
    				arraylist.add(new SelveVelMode.EpisondesData(jsonnode0));
    			}
    			return arraylist;
    		} else {
    			final ArrayList<SelveVelMode.EpisondesData> arraylist1 = new ArrayList<SelveVelMode.EpisondesData>(0);
    			return arraylist1;
    		}
    	}
    	@Override
    	protected final boolean b() {
    		return true;
    	}
    }

    /**
     * Built from a file path, which is sent under the key "path". Its result type is not
     * parameterized, so callers get an Object and must cast it to SelveVelMode.MetaData.
     */
    public static class GetMetaData extends AbstractCall {
    	public GetMetaData(final String file) {
    		a("path", file);
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.GetMetaFromPath";
    	}
    	@Override
    	protected final Object b(JsonNode jsonnode) {
    		// Returns null unless "ret" is true and "meta" holds "data". Both "meta" and "data" must
    		// be JSON objects, or the casts throw.
    		boolean ret = jsonnode.has("ret")? jsonnode.get("ret").getBooleanValue() : false;
    		// Example: {"ret": true, "meta": {"data": {...}}} gives a MetaData; {"ret": false} or
    		// a reply with no "meta" gives null.
    		if(ret && jsonnode.has("meta"))
    		{
    			ObjectNode meta  = (ObjectNode) jsonnode.get("meta");
			
    			if(meta!=null && meta.has("data"))
    			{
    				ObjectNode d = (ObjectNode) meta.get("data");
    				return new SelveVelMode.MetaData(d);
    			}
    		}
    		return null;
    	}
    	/**
    	 * Returns false, as every class in this file that builds a single value through
    	 * b(JsonNode) does.
    	 */
    	@Override
    	protected final boolean b() {
    		return false;
    	}
    }

    /**
     * Sends a file's id, path and resume point; the reply is read as text rather than as a JSON
     * field.
     */
    public static class SetVideoResume extends AbstractCall<Boolean> {
    	/**
    	 * All three are boxed types, so any of them may be null when handed to a.
    	 */
    	public SetVideoResume(final Integer idfile, final String path, final Integer resume) {
    		a("idfile", idfile);
    		a("path", path);
    		a("resume", resume);
    	}
    	@Override
    	public final String a() {
    		return "VideoLibrary.SetVideoResume";
    	}
    	@Override
    	protected final Boolean b(JsonNode jsonnode) {
    		// True whenever the reply text contains "OK" anywhere, case-sensitive. Any other reply is
    		// false.
    		return (jsonnode.getValueAsText().contains("OK")? true: false);
    	}
    	@Override
    	protected final boolean b() {
    		return false;
    	}
    }

    /**
     * Opens a session: params {"devicename", "deviceid"}; the result is the session's client id
     * (a string; empty when the server refuses).
     */
    public static class Login extends AbstractCall<String> {
        /**
         * The name and id are sent as given; nothing here checks them for null or empty.
         */
        public Login(String deviceName, String deviceId) {
            addParam("devicename", deviceName);
            addParam("deviceid", deviceId);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.Login";
        }

        /**
         * getTextValue gives the string of a text node and null for any other node, so a
         * non-string reply yields null rather than an exception.
         */
        @Override
        protected final String parseResult(JsonNode node) {
            return node.getTextValue();
        }
    }

    /** Closes a session: params {"clientid"}. */
    public static class Logout extends AbstractCall<String> {
        /**
         * Logout has no parseResult of its own, so its result comes from whatever the base class
         * makes of the reply.
         */
        public Logout(String clientId) {
            addParam("clientid", clientId);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.Logout";
        }
    }

    /** Keeps a session: params {"clientid", "message": "ping"}; the result is "pong". */
    public static class Heartbeat extends AbstractCall<String> {
        /**
         * The client id is the one Login returned; both values are sent as passed, with no check.
         */
        public Heartbeat(String clientId, String message) {
            addParam("clientid", clientId);
            addParam("message", message);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.Heartbeat";
        }

        /**
         * As in Login, any reply that is not a text node gives null.
         */
        @Override
        protected final String parseResult(JsonNode node) {
            return node.getTextValue();
        }
    }

    /** The server's version, a string such as "190". */
    public static class GetVersion extends AbstractCall<String> {
        @Override
        public final String getMethodName() {
            return "SelveVel.GetVersion";
        }

        /**
         * A numeric reply such as 190, not the text "190", is not a text node, so it gives null
         * here.
         */
        @Override
        protected final String parseResult(JsonNode node) {
            return node.getTextValue();
        }
    }

    /** What the server says of itself: {"name", "version", "uuid"}. */
    public static class GetServerInfoV2 extends AbstractCall<SelveVelMode.ServerInfoV2> {
        @Override
        public final String getMethodName() {
            return "SelveVel.GetServerInfoV2";
        }

        /**
         * The whole reply node, not a sub-field, is handed to ServerInfoV2.
         */
        @Override
        protected final SelveVelMode.ServerInfoV2 parseResult(JsonNode node) {
            return new SelveVelMode.ServerInfoV2(node);
        }
    }

    /** The playlist of a file: params {"path"}; the result is {"playlist": [Playlist]}. */
    public static class GetPlayList extends AbstractCall<SelveVelMode.Playlist> {
        public GetPlayList(String path) {
            addParam("path", path);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.GetPlayList";
        }

        /**
         * Returns true to go with the parseList override below, which reads the "playlist" array.
         */
        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * Parsing is left to Playlist.parseList, given the whole reply and the key "playlist".
         */
        @Override
        protected final ArrayList<SelveVelMode.Playlist> parseList(JsonNode node) {
            return SelveVelMode.Playlist.parseList(node, "playlist");
        }
    }

    /** Starts the server's player; the result is {"playerid"}. */
    public static class StartPlay extends AbstractCall<Integer> {
        @Override
        public final String getMethodName() {
            return "SelveVel.StartPlay";
        }

        /**
         * get returns null when "playerid" is missing, which makes the result null; a present
         * value goes through asInt, so "7" gives 7 and "abc" gives 0.
         */
        @Override
        protected final Integer parseResult(JsonNode node) {
            JsonNode id = node.get("playerid");
            return id == null ? null : Integer.valueOf(id.asInt());
        }
    }

    /** Stops the server's player: params {"playerid"}. */
    public static class StopPlay extends AbstractCall<String> {
        /**
         * The id is an int, so it is always sent; StopPlay has no parseResult of its own.
         */
        public StopPlay(int playerId) {
            addParam("playerid", playerId);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.StopPlay";
        }
    }

    /** The streams of a file: params {"path"}; the result is {"audio": [...]}. */
    public static class GetStreamDetailsFormPath extends AbstractCall<VideoModel.Streams> {
        public GetStreamDetailsFormPath(String path) {
            addParam("path", path);
        }

        @Override
        public final String getMethodName() {
            return "SelveVel.GetStreamDetailsFormPath";
        }

        /**
         * The full reply goes to VideoModel.Streams; the "audio" array is not looked up here.
         */
        @Override
        protected final VideoModel.Streams parseResult(JsonNode node) {
            return new VideoModel.Streams(node);
        }
    }
}
