// Stand-in for the maker's AirPlay sender library, under its obfuscated name: moves a device's playback to a second (POST /scrub).
package cn.pellador.a.a;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.AirPlayRequest;

public class f extends AirPlayRequest {

	public f(long seconds, DeviceInfo device) {
		super("POST", "/scrub?position=" + seconds, device);
	}
}
