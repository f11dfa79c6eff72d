package renterix.me.lib.upnp;

import java.util.HashMap;

import org.teleal.cling.model.meta.Device;

import renterix.me.lib.model.Subtitle;

/**
 * upnp服务设备服务端设备缓存. As UpnpSearchHelper's listener it keeps each found device under its
 * UDN, the text of the server record that NetworkSourceClient browses.
 */
public final class DeviceCache implements UpnpDeviceCallback {
	/**
	 * One map per process from name to Device; adding the same name again replaces the earlier
	 * device.
	 */
	private static DeviceCache instance;
	private HashMap<String, Device> devices;

	private DeviceCache() {
		devices = null;
		devices = new HashMap<String, Device>();
	}

	public static synchronized DeviceCache getInstance() {
		if (instance == null) {
			instance = new DeviceCache();
		}
		return instance;
	}

	/**
	 * 加入一个设备
	 *
	 * @param name
	 *            设备名字
	 * @param device
	 *            设备对象
	 */
	public final void addDevice(String name, Device device) {
		// Null names or devices are ignored.
		if (null != name && device != null) {
			if (null != devices) {
				devices.put(name, device);
			}
		}
	}

	/**
	 * 获取一个设备
	 *
	 * @param name
	 *            设备名字
	 */
	public final Device getDevice(String name) {
		if (null == name) {
			return null;
		}
		if (null != devices && devices.size() != 0) {
			return devices.get(name);
		}

		return null;
	}

	/**
	 * 移除一个设备
	 *
	 * @param name
	 *            设备名字
	 */
	public final void removeDevice(String name) {
		if (null == name) {
			return;
		}
		if (null != devices && devices.size() != 0) {
			if (devices.containsKey(name)) {
				devices.remove(name);
			}
		}
	}

	/**
	 * 释放
	 */
	public final void release() {
		if (devices != null) {
			devices.clear();
			devices = null;
		}
		// The next getInstance() builds a new empty cache. Holders of the old instance keep a null
		// map, and their calls do nothing.
		instance = null;
	}

	@Override
	public final void onDeviceAdded(Subtitle pc, Device device) {
		addDevice(pc.getText(), device);
	}

	@Override
	public final void onDeviceRemoved(Subtitle pc) {
		removeDevice(pc.getText());
	}
}
