package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel$FileItemV2;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Parses like SelveVel$GetDirectory, but into SourceModel$FileItemV2. Its constructor here sets no
 * directory or mask.
 */
public class SelveVel$GetDirectoryV2 extends AbstractCall<SourceModel$FileItemV2> {
	public static final Parcelable.Creator<SelveVel$GetDirectoryV2> CREATOR = new GetDirectoryV2Creator();


	
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(c, i);
	}

	protected SelveVel$GetDirectoryV2(final Parcel parcel) {
		super(parcel);
		
	}
	@Override
	protected final ArrayList<SourceModel$FileItemV2> c(JsonNode jsonnode) {
		final ArrayNode arraynode = a(jsonnode, "filelist");
		// A reply without "filelist" gives an empty list, never null.
		if (arraynode != null) {
			final ArrayList<SourceModel$FileItemV2> arraylist = new ArrayList<SourceModel$FileItemV2>(arraynode.size());
			for (int i = 0; i < arraynode.size(); i++) {
				// Every element must be a JSON object, or the cast throws.
				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
				arraylist.add(new SourceModel$FileItemV2(jsonnode0));
			}
			return arraylist;
		} else {
			final ArrayList<SourceModel$FileItemV2> arraylist1 = new ArrayList<SourceModel$FileItemV2>(0);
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
