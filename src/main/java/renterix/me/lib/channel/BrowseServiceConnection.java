/*
 * Ties one bind of the UPnP browser service to a single directory browse. The constructor captures
 * every browse argument. When the binder arrives, onServiceConnected stores the UPnP service and a
 * new FileBrowseCallback on the owning NetworkSourceClient and runs that callback on the control
 * point. Disconnecting clears only the client's service reference.
 */
package renterix.me.lib.channel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.BrowseFlag;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.BrowseCallback;
import renterix.me.lib.upnp.FileBrowseCallback;

final class BrowseServiceConnection implements ServiceConnection {

	final NetworkSourceClient client;
	final Subtitle subtitle;
	final Service service;
	final String path;
	final BrowseCallback callback;
	final long offset;
	final long pageSize;

	BrowseServiceConnection(NetworkSourceClient client,
			Subtitle subtitle, Service service, String path,
			BrowseCallback callback, long offset, long pageSize) {
		super();
		this.client = client;
		this.subtitle = subtitle;
		this.service = service;
		this.path = path;
		this.callback = callback;
		this.offset = offset;
		this.pageSize = pageSize;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		// The binder is cast to AndroidUpnpService, so this connection only works with a service
		// whose binder implements that interface.
		client.upnpService = (AndroidUpnpService) service;
		// The outer `service` parameter is the binder, so the stored ContentDirectory service has
		// to be reached through `this.service`.
		client.browseAction = new FileBrowseCallback(subtitle, this.service,
				path, BrowseFlag.DIRECT_CHILDREN, callback,
				offset, pageSize);
		client.upnpService.getControlPoint().execute(client.browseAction);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		client.upnpService = null;
	}
}
