// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.action;

/** The value of one argument of an action. */
public abstract class ActionArgumentValue {
    public abstract Object getValue();
}
