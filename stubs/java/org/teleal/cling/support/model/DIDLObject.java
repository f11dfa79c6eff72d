// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.support.model;

import java.util.List;

/** A container or item of a ContentDirectory. */
public abstract class DIDLObject {
    /** One property of an object, such as "date". */
    public abstract static class Property {
        public abstract String getDescriptorName();

        public abstract Object getValue();
    }

    public abstract String getId();

    public abstract String getTitle();

    public abstract List<Property> getProperties();
}
