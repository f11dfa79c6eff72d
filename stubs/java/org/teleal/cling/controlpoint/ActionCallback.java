// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;

/** An action to run on a device's service, told of its outcome. */
public abstract class ActionCallback {
    /**
     * Cling's ActionCallback also declares an abstract success; this stub has only failure.
     */
    public abstract void failure(ActionInvocation invocation, UpnpResponse response, String message);
}
