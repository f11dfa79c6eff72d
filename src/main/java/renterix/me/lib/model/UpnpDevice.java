/*
 * Wraps a UPnP RemoteDevice and works out, once at construction, its label, host, port, udn and a
 * comma-joined description that points at the device's ContentDirectory service. Equality and
 * hashing delegate to the wrapped device.
 */
package renterix.me.lib.model;

import android.net.Uri;

import org.teleal.cling.model.meta.Icon;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDAServiceId;

import renterix.me.lib.util.Logger;

/**
 * UPnP设备实体类
 */
final public class UpnpDevice {
	private RemoteDevice device;
	private String name;
	private String description;
	private Icon[] icons;
	private String host;
	private String port;
	private String udn;
	

	public UpnpDevice(RemoteDevice device) {
		this.device = device;
		icons = device.getIcons();
		 String displayString = null;
		 if (device.getDetails() != null && device.getDetails().getFriendlyName() != null)
		 {
			   displayString = device.getDetails().getFriendlyName();
		 }
		 else
		 {
			   displayString = device.getDisplayString();
		 }
		 // A device that is not yet fully hydrated gets an asterisk after its name, so Living Room
		 // becomes Living Room *.
		 this.name = device.isFullyHydrated() ? displayString : displayString + " *";
		String descrition = device.getIdentity().getDescriptorURL()
				.toString();
		// The device must offer a ContentDirectory service, whose control and event subscription
		// URIs are read here.
		String path = device.findService(new UDAServiceId("ContentDirectory"))
				.getControlURI().toString();
		String path_event = device.findService(new UDAServiceId("ContentDirectory")).getEventSubscriptionURI().toString();
		udn = device.getIdentity().getUdn().getIdentifierString();
		// Five fields joined by commas: descriptor URL, control URI, event URI, udn and first icon
		// URI, which becomes the text null when there are no icons.
		this.description = descrition + "," + path +","+ path_event + "," + udn+","+(icons == null || icons.length == 0?null:icons[0].getUri());
		Uri uri = Uri.parse(descrition);
		this.host = uri.getHost();
		// Uri.getPort returns -1 when the descriptor URL has no explicit port, so port is then the
		// string -1.
		this.port = String.valueOf(uri.getPort());
		Logger.info("upnp", "icon"+(icons == null ||icons.length == 0?null:icons[0].getUri()));
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		UpnpDevice ps = (UpnpDevice) o;

		return device.equals(ps.device);
	}

	public int hashCode() {
		return device.hashCode();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getUdn2() {
		return udn;
	}

	public String toString() {
		return device.toString() + "path" + description + "\r\n" + "ip"
				+ host + "\r\n" + "port" + port + "\r\n";
	}
	
}
