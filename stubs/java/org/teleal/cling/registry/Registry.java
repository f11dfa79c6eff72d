// Stand-in for the Cling UPnP stack (org.teleal.cling), which is not served: the members the app calls; there is no UPnP network here, so it finds no device.
package org.teleal.cling.registry;

import java.util.Collection;

import org.teleal.cling.model.meta.RemoteDevice;

/** The devices found so far, and who is told of changes. */
public interface Registry {
    Collection<RemoteDevice> getRemoteDevices();

    /**
     * Cling takes any RegistryListener; here only a DefaultRegistryListener.
     */
    void addListener(DefaultRegistryListener listener);

    void removeListener(DefaultRegistryListener listener);

    void removeAllRemoteDevices();

    void shutdown();
}
