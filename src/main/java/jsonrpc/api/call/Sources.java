/*
 * Defines the share calls sent under "SelveVel." method names, each built from a share's type,
 * name and path. AddShare and ModifyShare wrap the whole reply in a SourceModel.BaseItem,
 * DeleteShare reads a "ret" flag, and GetShares turns the "shares" array into SourceModel.Share
 * items. The first three also parcel the value in c after the base fields, and their Parcel
 * constructors must read it back in that same order.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;
import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel.BaseItem;
import jsonrpc.api.call.model.SourceModel;
import java.util.ArrayList;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class Sources {

    /**
     * Built from type, name and path strings. The reply is wrapped in a SourceModel.BaseItem.
     */
    public static class AddShare extends AbstractCall {
    	/**
    	 * Android finds this field by name; AddShareCreator rebuilds the call through the Parcel
    	 * constructor below.
    	 */
    	public static final Parcelable.Creator<Sources.AddShare> CREATOR = new AddShareCreator();


	
    	@Override
    	public void writeToParcel(Parcel parcel, int i) {
    		super.writeToParcel(parcel, i);
    		// Throws ClassCastException unless c holds a Parcelable.
    		parcel.writeParcelable((Parcelable) c, i);
    	}

    	/**
    	 * The BaseItem class loader must be able to load whatever was written, or readParcelable
    	 * throws.
    	 */
    	protected AddShare(final Parcel parcel) {
    		super(parcel);
    		c = parcel.readParcelable(SourceModel.BaseItem.class.getClassLoader());
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.AddShare";
    	}
    	/**
    	 * Every reply, whatever its shape, is wrapped, so this never returns null.
    	 */
    	@Override
    	protected final Object b(JsonNode jsonnode) {
    		return new SourceModel.BaseItem(jsonnode);
    	}
    	@Override
    	protected final boolean b() {
    		return false;
    	}
	
    	/**
    	 * Nothing here checks the three Strings; they go to a unchanged.
    	 */
    	public AddShare(final String type, final String name, final String path) {
    		a("type", type);
    		a("name", name);
    		a("path", path);
    	}
    }

    /**
     * Built from the type, name and path of a share; the reply is read as a Boolean from its "ret"
     * field.
     */
    public static class DeleteShare extends AbstractCall {
    	public static final Parcelable.Creator<Sources.DeleteShare> CREATOR = new DeleteShareCreator();


	
    	@Override
    	public void writeToParcel(Parcel parcel, int i) {
    		super.writeToParcel(parcel, i);
    		// The Boolean in c is stored as 1 or 0. A null c is stored as 0.
    		parcel.writeInt(Boolean.TRUE.equals(c) ? 1 : 0);
    	}

    	protected DeleteShare(final Parcel parcel) {
    		super(parcel);
    		// Only the 1 that writeToParcel wrote reads back as true; a c that was false or null
    		// comes back false.
    		c = parcel.readInt() == 1;
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.DeleteShare";
    	}
    	@Override
    	protected final Object b(JsonNode jsonnode) {
    		// A reply without "ret" counts as false, not as an error.
    		return jsonnode.has("ret") ? jsonnode.get("ret").getBooleanValue() : false;
    	}
    	@Override
    	protected final boolean b() {
    		return false;
    	}
	
    	public DeleteShare(final String type, final String name, final String path) {
    		a("type", type);
    		a("name", name);
    		a("path", path);
    	}
    }

    /**
     * Sends a share's old type, name and path next to its new ones under "SelveVel.updateShare";
     * the reply becomes a BaseItem, as in AddShare.
     */
    public static class ModifyShare extends AbstractCall {
    	public static final Parcelable.Creator<Sources.ModifyShare> CREATOR = new ModifyShareCreator();


	
    	@Override
    	public void writeToParcel(Parcel parcel, int i) {
    		super.writeToParcel(parcel, i);
    		// Throws ClassCastException unless c holds a Parcelable.
    		parcel.writeParcelable((Parcelable) c, i);
    	}

    	protected ModifyShare(final Parcel parcel) {
    		super(parcel);
    		c = parcel.readParcelable(SourceModel.BaseItem.class.getClassLoader());
    	}
    	@Override
    	public final String a() {
    		return "SelveVel.updateShare";
    	}
    	@Override
    	protected final Object b(JsonNode jsonnode) {
    		return new SourceModel.BaseItem(jsonnode);
    	}
    	@Override
    	protected final boolean b() {
    		return false;
    	}
	
    	/**
    	 * The new type, name and path come first, then the old three. All six are Strings, so swapped
    	 * groups still compile.
    	 */
    	public ModifyShare(final String type, final String name, final String path, final String oldType, final String oldName, final String oldPath) {
    		// Each value goes under its own key, so the order of these calls only sets the order
    		// in which the params are added.
    		a("oldname", oldName);
    		a("oldtype", oldType);
    		a("oldpath", oldPath);
    		a("name", name);
    		a("type", type);
    		a("path", path);
    	}
    }

    /** The server's shares; the result is {"shares": [{"type", "name", "path"}]}. */
    public static class GetShares extends AbstractCall<SourceModel.Share> {
        @Override
        public final String getMethodName() {
            return "SelveVel.GetShares";
        }

        @Override
        protected final boolean isArrayResult() {
            return true;
        }

        /**
         * Example: {"shares": [{"type": ..., "name": ..., "path": ...}]} gives one Share; a reply
         * without "shares" gives an empty list. Each element must be a JSON object, or the cast
         * throws ClassCastException.
         */
        @Override
        protected final ArrayList<SourceModel.Share> parseList(JsonNode node) {
            ArrayList<SourceModel.Share> shares = new ArrayList<SourceModel.Share>();
            ArrayNode array = getArray(node, "shares");
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    shares.add(new SourceModel.Share((ObjectNode) array.get(i)));
                }
            }
            return shares;
        }
    }
}
