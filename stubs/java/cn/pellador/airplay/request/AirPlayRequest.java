// Stand-in for the maker's AirPlay sender library: an HTTP request to an AirPlay device (the common part of its requests).
package cn.pellador.airplay.request;

import cn.pellador.airplay.client.DeviceInfo;

public abstract class AirPlayRequest {

	private final String method;
	private final String uri;
	private final DeviceInfo device;
	private String contentType;
	private byte[] body;

	protected AirPlayRequest(String method, String uri, DeviceInfo device) {
		this.method = method;
		this.uri = uri;
		this.device = device;
	}

	public String getMethod() {
		return method;
	}

	/** The path and query on the device, e.g. "/rate?value=1.0". */
	public String getUri() {
		return uri;
	}

	public DeviceInfo getDevice() {
		return device;
	}

	public String getContentType() {
		return contentType;
	}

	public byte[] getBody() {
		return body;
	}

	/** A body in binary property list form. */
	public void setBody(byte[] body) {
		setBody("application/x-apple-binary-plist", body);
	}

	protected void setBody(String contentType, byte[] body) {
		this.contentType = contentType;
		this.body = body;
	}
}
