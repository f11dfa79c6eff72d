// Stand-in for the maker's AirPlay sender library, under its obfuscated name: asks a device for its duration, position and rate (GET /playback-info).
package cn.pellador.a.a;

import cn.pellador.airplay.client.DeviceInfo;
import cn.pellador.airplay.request.AirPlayRequest;

public class d extends AirPlayRequest {

	public d(DeviceInfo device) {
		super("GET", "/playback-info", device);
	}
}
