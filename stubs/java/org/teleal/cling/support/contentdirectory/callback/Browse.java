// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.contentdirectory.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;

/** The ContentDirectory Browse action: one page of a container's children. */
public abstract class Browse extends ActionCallback {
    public enum Status {
        NO_CONTENT("No Content"), LOADING("Loading..."), OK("OK");

        private final String defaultMessage;

        Status(String defaultMessage) {
            this.defaultMessage = defaultMessage;
        }

        public String getDefaultMessage() {
            return defaultMessage;
        }
    }

    /** The arguments of the action; it is never sent here, as no device is found. */
    public Browse(Service service, String objectId, BrowseFlag flag, String filter, long firstResult, long maxResults) {
    }

    /**
     * Cling's Browse calls this from success after parsing the result; this stub has no success,
     * so nothing calls it.
     */
    public abstract void received(ActionInvocation invocation, DIDLContent didl);

    public abstract void updateStatus(Status status);
}
