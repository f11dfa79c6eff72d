// Stand-in for the maker's AirPlay sender library, under its obfuscated name: sets a device property (PUT /setProperty?NAME) to a binary property list.
package cn.pellador.a.a;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.AirPlayRequest;

public class h extends AirPlayRequest {

	/** path is the part after the slash, e.g. "setProperty?forwardEndTime". */
	public h(DeviceInfo device, String path, byte[] body) {
		super("PUT", "/" + path, device);
		setBody(body);
	}

	/** An end time property value of zero, as an XML property list. */
	public static String d() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
				+ "<plist version=\"1.0\"><dict><key>value</key><dict>"
				+ "<key>epoch</key><integer>0</integer>"
				+ "<key>flags</key><integer>0</integer>"
				+ "<key>timescale</key><integer>0</integer>"
				+ "<key>value</key><integer>0</integer>"
				+ "</dict></dict></plist>";
	}
}
