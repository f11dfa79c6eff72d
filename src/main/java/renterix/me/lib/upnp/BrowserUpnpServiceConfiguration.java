/*
 * Configuration for that service: it sets a fixed registry maintenance interval and declares
 * ContentDirectory as its only exclusive service type, keeping a reference to the owning service.
 */
package renterix.me.lib.upnp;

import android.net.wifi.WifiManager;

import org.teleal.cling.android.AndroidUpnpServiceConfiguration;
import org.teleal.cling.model.types.ServiceType;
import org.teleal.cling.model.types.UDAServiceType;

/**
 * Upnp设备自定义配置 设置回头搜索间隔时间和只关注的服务类型
 *
 */

final class BrowserUpnpServiceConfiguration extends
		AndroidUpnpServiceConfiguration {

	final BrowserUpnpService service;

	BrowserUpnpServiceConfiguration(BrowserUpnpService browserUpnpService,
			WifiManager wifiManager) {
		super(wifiManager);
		this.service = browserUpnpService;
	}

	/**
	 * 每7秒回去发现一次设备
	 */
	@Override
	public final int getRegistryMaintenanceIntervalMillis() {
		return 7000;
	}

	@Override
	public final ServiceType[] getExclusiveServiceTypes() {
		// The same service type that UpnpRegistryListener requires before it reports a device to
		// the helper's callback.
		return new ServiceType[] { new UDAServiceType("ContentDirectory") };
	}
}
