/*
 * Counterpart of DeviceAddedRunnable for a device that failed discovery or was removed. On the UI
 * thread it rebuilds the same Subtitle record from the device and hands only that record to the
 * helper's callback.
 */
package renterix.me.lib.upnp;

import org.teleal.cling.model.meta.RemoteDevice;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.model.UpnpDevice;
import renterix.me.lib.util.Logger;

final class DeviceRemovedRunnable implements Runnable {
	final UpnpRegistryListener registryListener;
	final RemoteDevice device;

	DeviceRemovedRunnable(final UpnpRegistryListener dmclistener,
			final RemoteDevice remotedevice) {
		this.registryListener = dmclistener;
		this.device = remotedevice;
	}

	@Override
	public final void run() {
		UpnpDevice upnpdevice = new UpnpDevice(device);
		Logger.debug("SearchUpnpHelp", "deviceRemoved" + upnpdevice);
		// Built with the same arguments as on add, so a receiver that matches records by their
		// fields sees the same values for the same device.
		Subtitle media = new Subtitle(null, upnpdevice.getName(), null,
				null, upnpdevice.getHost(),
				Integer.valueOf(Integer.parseInt(upnpdevice.getPort())), null, "upnp",
				upnpdevice.getDescription(), null, 0, upnpdevice.getUdn2(), null, null);
		// Read when the task runs; if no callback is set at that point, the removal is dropped.
		if (this.registryListener.helper.listener != null) {
			UpnpDeviceCallback upnpDeviceCallback = registryListener.helper.listener;
			RemoteDevice remotedevice = this.device;
			upnpDeviceCallback.onDeviceRemoved(media);
			return;
		}
	}
}
