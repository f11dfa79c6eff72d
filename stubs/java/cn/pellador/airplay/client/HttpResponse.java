// Stand-in for the maker's AirPlay sender library: a device's answer with its headers.
package cn.pellador.airplay.client;

import java.util.Map;

public class HttpResponse extends StatuInfo {

	private final Map<String, String> headers;

	/** headers is looked up without regard to case. */
	public HttpResponse(int statusCode, Map<String, String> headers) {
		super(statusCode);
		this.headers = headers;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
