/*
 * Process-wide singleton that binds an activity to BrowserUpnpService, holds the connected service
 * and runs device searches. bindUpnpService starts the bind; UpnpServiceConnection then stores the
 * service, replays the devices already known, attaches the registry listener and searches.
 * ContentDirectory devices reach the callback given to setListener through UpnpRegistryListener.
 * unbindUpnpService detaches the listener and unbinds.
 */
package renterix.me.lib.upnp;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.header.STAllHeader;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.types.UDAServiceId;

/**
 * 后台轮训地搜索该Activity 所在网段下所有的设备
 */
public final class UpnpSearchHelper {
	/**
	 * Read by the add and remove tasks when they run; while it is null, device events are dropped.
	 */
	UpnpDeviceCallback listener;
	UpnpRegistryListener registryListener;
	Activity activity;
	/**
	 * Set on connect and cleared on disconnect by UpnpServiceConnection, and null until the bind
	 * completes.
	 */
	AndroidUpnpService upnpService;
	private boolean bound;
	private static UpnpSearchHelper instance = null;
	private ServiceConnection serviceConnection;

	/**
	 * 设备是否提供指定的UDA服务
	 */
	static boolean hasService(Device device, String serviceType) {
		return device.findService(new UDAServiceId(serviceType)) != null;
	}

	private UpnpSearchHelper(Activity activity) {
		registryListener = new UpnpRegistryListener(this);
		bound = false;
		serviceConnection = new UpnpServiceConnection(this);
		this.activity = activity;
	}

	/**
	 * The activity is used only when the helper is first created; later calls return the helper
	 * tied to that first activity until clearInstance.
	 */
	public static synchronized UpnpSearchHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new UpnpSearchHelper(activity);
		}
		return instance;
	}

	/**
	 * 开始搜索UPNP设备
	 */
	public final void searchUpnpDevices() {
		// Does nothing before the service connects. Clearing the known remote devices first means
		// that servers answering the new search are added again.
		if (upnpService != null) {
			upnpService.getRegistry().removeAllRemoteDevices();
			upnpService.getControlPoint().search(new STAllHeader());
		}
	}

	/**
	 * 绑定搜索服务 绑定后直接开始搜UPnP设备
	 */
	public final void bindUpnpService() {
		if (!bound) {
			bound = true;
			// Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
			activity.bindService(new Intent(activity, BrowserUpnpService.class),
					serviceConnection, 1);
		}
	}

	/**
	 * 解绑UPnP服务
	 */
	public final void unbindUpnpService() {
		// IllegalArgumentException, which unbindService throws for a connection that is not
		// registered, is swallowed here.
		try {
			if (upnpService != null) {
				upnpService.getRegistry().removeListener(registryListener);
			}
			if (bound && serviceConnection != null) {
				activity.unbindService(serviceConnection);
				serviceConnection = null;
				bound = false;
			}
		} catch (IllegalArgumentException e) {
		}
	}

	public static void clearInstance() {
		// Only drops the static reference; it does not unbind, and binding state stays with the
		// old instance.
		instance = null;
	}

	public final AndroidUpnpService getUpnpService() {
		return upnpService;
	}

	/**
	 * 设置回调，当有设备加入或移除的时候回调
	 */
	public final void setListener(UpnpDeviceCallback callback) {
		listener = callback;
	}
}
