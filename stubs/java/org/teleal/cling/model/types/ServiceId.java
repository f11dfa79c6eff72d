// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.model.types;

/** The id of a service within its device. */
public class ServiceId {
    private final String namespace;
    private final String id;

    /**
     * Both parts are stored unchecked; Cling's ServiceId throws on illegal characters.
     */
    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && namespace.equals(((ServiceId) o).namespace)
                && id.equals(((ServiceId) o).id);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 31 + id.hashCode();
    }
}
