/*
 * Bridges the Cling registry to UpnpSearchHelper's callback. Remote device events pass through a
 * filter, and accepted ones are posted to the helper's activity as add or remove tasks on the UI
 * thread. Discovery start and addition both map to add, while discovery failure and removal both
 * map to remove. Local device events are only logged.
 */
package renterix.me.lib.upnp;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;

import renterix.me.lib.util.Logger;

/**
 * 发现UPnP设备的回调，当有设备加入或移除的时候回调
 *
 */
public final class UpnpRegistryListener extends DefaultRegistryListener {

	/**
	 * Shared with the helper; its activity and listener are read at each event, so changes made on
	 * the helper apply to the next event.
	 */
	final UpnpSearchHelper helper;

	protected UpnpRegistryListener(UpnpSearchHelper upnpSearchHelper) {
		helper = upnpSearchHelper;
	}

	@Override
	public final void remoteDeviceDiscoveryStarted(Registry registry,
			RemoteDevice remoteDevice) {
		addRemoteDevice(remoteDevice);
	}

	@Override
	public final void remoteDeviceDiscoveryFailed(Registry registry,
			RemoteDevice remoteDevice, Exception exception) {
		removeRemoteDevice(remoteDevice);

	}

	@Override
	public final void remoteDeviceAdded(Registry registry,
			RemoteDevice remoteDevice) {
		addRemoteDevice(remoteDevice);
	}

	@Override
	public final void remoteDeviceRemoved(Registry registry,
			RemoteDevice remoteDevice) {
		removeRemoteDevice(remoteDevice);
	}

	@Override
	public final void localDeviceAdded(Registry registry,
			LocalDevice localDevice) {
		Logger.warn("SearchUpnpHelp", "localDeviceAdded" + localDevice);
	}

	@Override
	public final void localDeviceRemoved(Registry registry,
			LocalDevice localDevice) {
		Logger.warn("SearchUpnpHelp", "localDeviceRemoved" + localDevice);
	}

	/**
	 * Public so UpnpServiceConnection can replay devices already in the registry. A device is
	 * reported only if it offers ContentDirectory, the helper has an activity, and the device is
	 * fully hydrated. A device not yet hydrated at discovery start is skipped there and can be
	 * reported later through remoteDeviceAdded.
	 */
	public final void addRemoteDevice(final RemoteDevice device) {
		if (UpnpSearchHelper.hasService(device, "ContentDirectory")
				&& helper.activity != null && device.isFullyHydrated()) {
			helper.activity.runOnUiThread(new DeviceAddedRunnable(this, device));
		}
	}

	private void removeRemoteDevice(RemoteDevice device) {
		// Uses the same three conditions as addRemoteDevice.
		if (UpnpSearchHelper.hasService(device, "ContentDirectory")
				&& helper.activity != null && device.isFullyHydrated()) {
			helper.activity.runOnUiThread(new DeviceRemovedRunnable(this,
					device));
		}
	}

}
