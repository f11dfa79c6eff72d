package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

public class SelveVel$SetVideoResume extends AbstractCall {
	public SelveVel$SetVideoResume(final Integer idfile, final String path, final Integer resume) {
		a("idfile", idfile);
		a("path", path);
		a("resume", resume);
	}
	@Override
	public final String a() {
		return "VideoLibrary.SetVideoResume";
	}
	@Override
	protected final Object b(JsonNode jsonnode) {
		// True whenever the reply text contains "OK" anywhere, case-sensitive. Any other reply is
		// false.
		return (jsonnode.getValueAsText().contains("OK")? true: false);
	}
	@Override
	protected final boolean b() {
		return false;
	}
}
