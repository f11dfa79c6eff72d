package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SelveVelMode$MetaData;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetMetaData extends AbstractCall {
	public SelveVel$GetMetaData(final String file) {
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
		if(ret && jsonnode.has("meta"))
		{
			ObjectNode meta  = (ObjectNode) jsonnode.get("meta");
			
			if(meta!=null && meta.has("data"))
			{
				ObjectNode d = (ObjectNode) meta.get("data");
				return new SelveVelMode$MetaData(d);
			}
		}
		return null;
	}
	@Override
	protected final boolean b() {
		return false;
	}
}
