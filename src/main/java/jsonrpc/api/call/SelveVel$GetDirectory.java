package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel$FileItem;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Built from a directory and a mask. Each element of the reply's "filelist" array becomes a
 * SourceModel$FileItem.
 */
public class SelveVel$GetDirectory extends AbstractCall<SourceModel$FileItem> {
	public static final Parcelable.Creator<SelveVel$GetDirectory> CREATOR = new GetDirectoryCreator();


	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(c, i);
	}

	protected SelveVel$GetDirectory(final Parcel parcel) {
		super(parcel);
		
	}
	public SelveVel$GetDirectory(final String directory, final String mask) {
		a("directory", directory);
		a("mask", mask);
		
	}
	@Override
	protected final ArrayList<SourceModel$FileItem> c(JsonNode jsonnode) {
		final ArrayNode arraynode = a(jsonnode, "filelist");
		// A reply without "filelist" gives an empty list, never null.
		if (arraynode != null) {
			final ArrayList<SourceModel$FileItem> arraylist = new ArrayList<SourceModel$FileItem>(arraynode.size());
			for (int i = 0; i < arraynode.size(); i++) {
				// Every element must be a JSON object, or ClassCastException is thrown.
				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
				arraylist.add(new SourceModel$FileItem(jsonnode0));
			}
			return arraylist;
		} else {
			final ArrayList<SourceModel$FileItem> arraylist1 = new ArrayList<SourceModel$FileItem>(0);
			return arraylist1;
		}
	}
	@Override
	public final String a() {
		return "SelveVel.GetDirectory";
	}
	@Override
	protected final boolean b() {
		return true;
	}
}
