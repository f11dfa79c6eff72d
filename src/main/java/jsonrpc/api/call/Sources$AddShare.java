package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel$BaseItem;

import org.codehaus.jackson.JsonNode;

/**
 * Built from type, name and path strings. The reply is wrapped in a SourceModel$BaseItem.
 */
public class Sources$AddShare extends AbstractCall {
	public static final Parcelable.Creator<Sources$AddShare> CREATOR = new AddShareCreator();


	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Throws ClassCastException unless c holds a Parcelable.
		parcel.writeParcelable((Parcelable) c, i);
	}

	protected Sources$AddShare(final Parcel parcel) {
		super(parcel);
		
	}
	@Override
	public final String a() {
		return "SelveVel.AddShare";
	}
	@Override
	protected final Object b(JsonNode jsonnode) {
		return new SourceModel$BaseItem(jsonnode);
	}
	@Override
	protected final boolean b() {
		return false;
	}
	
	public Sources$AddShare(final String type, final String name, final String path) {
		a("type", type);
		a("name", name);
		a("path", path);
	}
}
