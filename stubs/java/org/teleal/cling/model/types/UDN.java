// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.types;

/** A device's unique name, "uuid:" and its identifier. */
public abstract class UDN {
    public abstract String getIdentifierString();
}
