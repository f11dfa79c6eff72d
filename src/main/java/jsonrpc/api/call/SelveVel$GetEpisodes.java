package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$EpisondesData;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Built from a TV show id. The items come from the reply's "seasons" array, not an episode array.
 */
public class SelveVel$GetEpisodes extends AbstractCall<SelveVelMode$EpisondesData> {
	public SelveVel$GetEpisodes(final Integer idtvshow) {
		a("idtvshow", idtvshow);
	}
	@Override
	public final String a() {
		return "VideoLibrary.GetEpisodes";
	}
	@Override
	protected final ArrayList<SelveVelMode$EpisondesData> c(final JsonNode jsonnode) {
		final ArrayNode arraynode = a(jsonnode, "seasons");
		// A missing "seasons" array gives an empty list, never null.
		if (arraynode != null) {
			final ArrayList<SelveVelMode$EpisondesData> arraylist = new ArrayList<SelveVelMode$EpisondesData>(arraynode.size());
			for (int i = 0; i < arraynode.size(); i++) {
				// Non-object elements throw ClassCastException.
				final ObjectNode jsonnode0 = (ObjectNode) arraynode.get(i);
				arraylist.add(new SelveVelMode$EpisondesData(jsonnode0));
			}
			return arraylist;
		} else {
			final ArrayList<SelveVelMode$EpisondesData> arraylist1 = new ArrayList<SelveVelMode$EpisondesData>(0);
			return arraylist1;
		}
	}
	@Override
	protected final boolean b() {
		return true;
	}
}
