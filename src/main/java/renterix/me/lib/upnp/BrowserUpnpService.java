/*
 * Android UPnP service that differs from the library base only in handing it the custom
 * configuration built from the Wi-Fi manager.
 */
package renterix.me.lib.upnp;

import android.net.wifi.WifiManager;

import org.teleal.cling.android.AndroidUpnpServiceConfiguration;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

/**
 * 搜索upnp服务
 */
public class BrowserUpnpService extends AndroidUpnpServiceImpl {
  @Override
  protected AndroidUpnpServiceConfiguration createConfiguration(WifiManager wifiManager) {
    return new BrowserUpnpServiceConfiguration(this, wifiManager);
  }
}
