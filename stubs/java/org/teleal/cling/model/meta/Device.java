// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.ServiceId;

/** A UPnP device. */
public abstract class Device {
    /** The device's service with that id, or null. */
    public abstract Service findService(ServiceId serviceId);
}
