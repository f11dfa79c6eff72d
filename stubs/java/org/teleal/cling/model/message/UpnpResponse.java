// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.message;

/** A device's reply to an action. */
public abstract class UpnpResponse {
}
