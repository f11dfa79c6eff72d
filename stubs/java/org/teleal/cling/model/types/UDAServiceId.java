// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.types;

/** A service id that the UPnP Device Architecture defines, such as "ContentDirectory". */
public class UDAServiceId extends ServiceId {
    public UDAServiceId(String id) {
        super("upnp-org", id);
    }
}
