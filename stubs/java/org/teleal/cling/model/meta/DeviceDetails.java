// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.meta;

/** What a device's description says of it. */
public abstract class DeviceDetails {
    public abstract String getFriendlyName();
}
