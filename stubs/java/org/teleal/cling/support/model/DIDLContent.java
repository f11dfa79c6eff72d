// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.model;

import java.util.List;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

/** A DIDL-Lite document: the containers and items that Browse returned. */
public abstract class DIDLContent {
    public abstract List<Container> getContainers();

    public abstract List<Item> getItems();
}
