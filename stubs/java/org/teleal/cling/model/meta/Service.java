// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.meta;

import java.net.URI;

/** A service of a device. */
public abstract class Service {
    public abstract URI getControlURI();

    public abstract URI getEventSubscriptionURI();
}
