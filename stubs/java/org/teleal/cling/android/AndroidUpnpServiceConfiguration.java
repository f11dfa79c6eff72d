// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.android;

import android.net.wifi.WifiManager;

import org.teleal.cling.model.types.ServiceType;

/** Settings of the UPnP service; subclasses override them. */
public class AndroidUpnpServiceConfiguration {
    protected final WifiManager wifiManager;

    public AndroidUpnpServiceConfiguration(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /** How often the registry drops expired devices. */
    public int getRegistryMaintenanceIntervalMillis() {
        return 1000;
    }

    /** The only service types whose devices are kept; null keeps all. */
    public ServiceType[] getExclusiveServiceTypes() {
        return null;
    }
}
