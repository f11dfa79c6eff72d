// Stand-in for the maker's AirPlay sender library, under its obfuscated name: sets a device's playback rate (POST /rate), 0 pausing and 1 playing.
package cn.pellador.a.a;

import java.util.Locale;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.AirPlayRequest;

public class e extends AirPlayRequest {

	public e(double rate, DeviceInfo device) {
		super("POST", String.format(Locale.US, "/rate?value=%f", rate), device);
	}
}
