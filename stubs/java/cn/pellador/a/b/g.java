// Stand-in for the maker's AirPlay sender library, under the obfuscated name that some callers use for cn.pellador.airplay.client.ConnectionManager.
package cn.pellador.a.b;

import cn.pellador.airplay.client.ConnectionManager;

public class g extends ConnectionManager {

	/** The open connection of device, or null. */
	public static f a(e device) {
		return find(device);
	}
}
