// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.message.header.STAllHeader;

/** Searches for devices and runs actions on their services. */
public interface ControlPoint {
    void search(STAllHeader header);

    void execute(ActionCallback callback);
}
