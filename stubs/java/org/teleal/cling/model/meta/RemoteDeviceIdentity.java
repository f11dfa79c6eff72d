// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.meta;

import java.net.URL;

import org.teleal.cling.model.types.UDN;

/** Where a found device describes itself, and its unique name. */
public abstract class RemoteDeviceIdentity {
    public abstract URL getDescriptorURL();

    public abstract UDN getUdn();
}
