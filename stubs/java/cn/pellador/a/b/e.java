// Stand-in for the maker's AirPlay sender library, under the obfuscated name that some callers use for cn.pellador.airplay.client.DeviceInfo.
package cn.pellador.a.b;

import java.io.Serializable;

public abstract class e implements Serializable {

	/** The device's name. */
	public abstract String a();

	/** Forgets the device's password challenge, so the next session is asked anew. */
	public abstract void i();
}
