// Stand-in for the maker's AirPlay sender library: asks a device to play a URL from a share of its length (POST /play), or, without a URL, whether it answers (GET /server-info).
package cn.pellador.airplay.request;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import cn.pellador.airplay.client.DeviceInfo;

public class PlayRequest extends AirPlayRequest {

	private final String url;
	private final double startPosition;

	public PlayRequest(DeviceInfo device) {
		super("GET", "/server-info", device);
		url = null;
		startPosition = 0;
	}

	/** Until setBody, the body is the plain text form of the same two parameters. */
	public PlayRequest(String url, double startPosition, DeviceInfo device) {
		super("POST", "/play", device);
		this.url = url;
		this.startPosition = startPosition;
		try {
			setBody("text/parameters", String.format(Locale.US,
					"Content-Location: %s\nStart-Position: %f\n", url, startPosition).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The parameters as an XML property list. */
	public String getPlistXml() {
		return String.format(Locale.US, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\"><dict>"
				+ "<key>Content-Location</key><string>%s</string>"
				+ "<key>Start-Position</key><real>%f</real>"
				+ "</dict></plist>", escape(url), startPosition);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
