// Stand-in for the maker's AirPlay sender library: the open connection of each AirPlay device.
package cn.pellador.airplay.client;

import java.util.HashMap;
import java.util.Map;

import cn.pellador.a.b.e;

public class ConnectionManager {

	private static final Map<e, DeviceConnection> connections = new HashMap<e, DeviceConnection>();

	public static synchronized void openConnection(DeviceInfo device) {
		if (device != null && !connections.containsKey(device)) {
			connections.put(device, new DeviceConnection(device));
		}
	}

	/** The connection openConnection made for device, or null. */
	public static DeviceConnection getConnection(DeviceInfo device) {
		return find(device);
	}

	public static synchronized void closeConnection(DeviceInfo device) {
		DeviceConnection connection = connections.remove(device);
		if (connection != null) {
			connection.setListener(null);
		}
	}

	protected static synchronized DeviceConnection find(e device) {
		return device == null ? null : connections.get(device);
	}
}
