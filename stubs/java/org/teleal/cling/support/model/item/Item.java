// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

/** A file of a ContentDirectory. */
public abstract class Item extends DIDLObject {
    public abstract Res getFirstResource();
}
