// Stand-in for the maker's AirPlay sender library, under the obfuscated name that some callers use for cn.pellador.airplay.client.DeviceConnection.
package cn.pellador.a.b;

import cn.pellador.airplay.request.AirPlayRequest;

public abstract class f {

	/** Sends request and waits: the answer, or null when none came. */
	public abstract h a(AirPlayRequest request);

	/** Sends request without waiting; the listener gets the answer. */
	public abstract void b(AirPlayRequest request);

	/** Sets the listener. */
	public abstract void a(j listener);
}
