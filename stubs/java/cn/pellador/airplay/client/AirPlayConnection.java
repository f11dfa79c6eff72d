// Stand-in for the maker's AirPlay sender library: the readable names of a connection to a device (see DeviceConnection).
package cn.pellador.airplay.client;

import cn.pellador.airplay.request.AirPlayRequest;

public abstract class AirPlayConnection extends cn.pellador.a.b.f {

	public abstract void setListener(ConnectionListener listener);

	/** Sends request without waiting; the listener gets the answer. */
	public abstract void send(AirPlayRequest request);

	/** Sends request and waits: the answer, or null when none came. */
	public abstract StatuInfo sendRequest(AirPlayRequest request);
}
