// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.model.container;

import org.teleal.cling.support.model.DIDLObject;

/** A folder of a ContentDirectory. */
public abstract class Container extends DIDLObject {
}
