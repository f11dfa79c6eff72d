package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel$BaseItem;

import org.codehaus.jackson.JsonNode;

public class Sources$ModifyShare extends AbstractCall {
	public static final Parcelable.Creator<Sources$ModifyShare> CREATOR = new ModifyShareCreator();


	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// Throws ClassCastException unless c holds a Parcelable.
		parcel.writeParcelable((Parcelable) c, i);
	}

	protected Sources$ModifyShare(final Parcel parcel) {
		super(parcel);
		
	}
	@Override
	public final String a() {
		return "SelveVel.updateShare";
	}
	@Override
	protected final Object b(JsonNode jsonnode) {
		return new SourceModel$BaseItem(jsonnode);
	}
	@Override
	protected final boolean b() {
		return false;
	}
	
	/**
	 * The new type, name and path come first, then the old three. All six are Strings, so swapped
	 * groups still compile.
	 */
	public Sources$ModifyShare(final String type, final String name, final String path, final String oldType, final String oldName, final String oldPath) {
		a("oldname", oldName);
		a("oldtype", oldType);
		a("oldpath", oldPath);
		a("name", name);
		a("type", type);
		a("path", path);
	}
}
