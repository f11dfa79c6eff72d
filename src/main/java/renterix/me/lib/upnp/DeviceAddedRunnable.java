/*
 * Posted by UpnpRegistryListener to run on the UI thread. It turns a newly found remote device
 * into a Subtitle record and passes that record, together with the device, to the helper's
 * callback if one is set.
 */
package renterix.me.lib.upnp;

import org.teleal.cling.model.meta.RemoteDevice;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.model.UpnpDevice;
import renterix.me.lib.util.Logger;

final class DeviceAddedRunnable implements Runnable {
	final UpnpRegistryListener registryListener;
	final RemoteDevice device;

	DeviceAddedRunnable(final UpnpRegistryListener dmclistener,
			final RemoteDevice remotedevice) {
		registryListener = dmclistener;
		device = remotedevice;
	}

	@Override
	public final void run() {
		UpnpDevice upnpdevice = new UpnpDevice(device);
		Logger.debug("SearchUpnpHelp", "deviceAdded" + upnpdevice);
		// The port text goes through Integer.parseInt, so a non-numeric port throws
		// NumberFormatException here, before any callback is reached.
		Subtitle media = new Subtitle(null, upnpdevice.getName(), null,
				null, upnpdevice.getHost(),
				Integer.valueOf(Integer.parseInt(upnpdevice.getPort())), null, "upnp",
				upnpdevice.getDescription(), null, 0, upnpdevice.getUdn2(), null, null);
		// The callback is read when the task runs, not when it is posted, so a callback set in
		// between still gets the device.
		if (registryListener.helper.listener != null) {
			registryListener.helper.listener.onDeviceAdded(media, device);
			return;
		}
	}
}
