/*
 * Turns JmDNS events for AirPlay devices into app events. An added service only triggers a request
 * for its details. The device is posted once those details resolve and JmDNSService turns them
 * into a DeviceInfo. It is kept by service name so that its removal posts the same object.
 */
package renterix.me.phone.service;

import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

import cn.pellador.airplay.client.DeviceInfo;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.helper.Result;

/**
 * mDNS events of AirPlay devices, posted as "refresh.find.airplay.server" and
 * "refresh.remote.airplay.server" with the DeviceInfo.
 */
final class AirPlayServiceListener implements ServiceListener {

    /** The mDNS type AirPlay devices announce. */
    static final String TYPE = "_airplay._tcp.local.";

    final JmDNSService service;
    /** The devices found, by name: a removed service has no address left. */
    private final Map<String, DeviceInfo> devices = new HashMap<String, DeviceInfo>();

    AirPlayServiceListener(JmDNSService service) {
        this.service = service;
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        // Asks JmDNS to resolve the service with a 1 ms timeout, so this call does not wait. The
        // answer arrives through serviceResolved.
        event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1);
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        DeviceInfo device;
        synchronized (devices) {
            device = devices.remove(event.getName());
        }
        // A name that never resolved, or was already removed, posts nothing.
        if (device != null) {
            SelveVelApp.getInstance().postEvent(new Result("refresh.remote.airplay.server", device));
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        DeviceInfo device = service.toDeviceInfo(event.getInfo());
        // Details that toDeviceInfo cannot use are dropped. Resolving the same name again replaces
        // the kept device and posts it as found again.
        if (device != null) {
            synchronized (devices) {
                devices.put(event.getName(), device);
            }
            SelveVelApp.getInstance().postEvent(new Result("refresh.find.airplay.server", device));
        }
    }
}
