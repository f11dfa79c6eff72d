// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.meta;

/** A device found on the network. */
public abstract class RemoteDevice extends Device {
    /** True once the device's description and those of its services have been read. */
    public abstract boolean isFullyHydrated();

    public abstract Icon[] getIcons();

    public abstract DeviceDetails getDetails();

    public abstract String getDisplayString();

    public abstract RemoteDeviceIdentity getIdentity();
}
