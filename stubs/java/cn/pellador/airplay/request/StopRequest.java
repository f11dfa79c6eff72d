// Stand-in for the maker's AirPlay sender library: asks a device to stop playing (POST /stop).
package cn.pellador.airplay.request;

import cn.pellador.airplay.client.DeviceInfo;

public class StopRequest extends AirPlayRequest {

	public StopRequest(DeviceInfo device) {
		super("POST", "/stop", device);
	}
}
