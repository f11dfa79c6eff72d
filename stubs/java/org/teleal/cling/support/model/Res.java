// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.model;

/** A resource of an item: its URL. */
public abstract class Res {
    public abstract String getValue();
}
