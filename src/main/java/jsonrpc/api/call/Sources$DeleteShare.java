package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class Sources$DeleteShare extends AbstractCall {
	public static final Parcelable.Creator<Sources$DeleteShare> CREATOR = new DeleteShareCreator();


	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// The Boolean in c is stored as 1 or 0. A null c throws NullPointerException on unboxing.
		parcel.writeInt(((Boolean) c) ? 1 : 0);
	}

	protected Sources$DeleteShare(final Parcel parcel) {
		super(parcel);
		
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
	
	public Sources$DeleteShare(final String type, final String name, final String path) {
		a("type", type);
		a("name", name);
		a("path", path);
	}
}
