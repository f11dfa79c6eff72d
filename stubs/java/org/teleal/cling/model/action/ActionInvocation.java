// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.action;

/** One run of an action, with the values it returned. */
public abstract class ActionInvocation {
    public abstract ActionArgumentValue getOutput(String argumentName);
}
