// Stand-in for the maker's AirPlay sender library: pauses (0) or plays (1) on a device; the readable name of cn.pellador.a.a.e.
package cn.pellador.airplay.request;

import cn.pellador.airplay.client.DeviceInfo;

public class PositionRequest extends cn.pellador.a.a.e {

	public PositionRequest(int rate, DeviceInfo device) {
		super(rate, device);
	}
}
