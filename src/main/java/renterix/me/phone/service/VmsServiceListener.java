/*
 * Keeps JmDNSService's server list in step with mDNS announcements of the media server type. An
 * added service only triggers a resolve request. The resolved info becomes a server through
 * toVmsServer and addServer. A removed service drops every known server whose name matches the
 * event's name.
 */
package renterix.me.phone.service;

import java.util.ArrayList;
import java.util.List;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;

import renterix.me.lib.model.Subtitle;

/**
 * mDNS events of the media servers: a resolved server is found, a removed one is lost.
 */
final class VmsServiceListener implements ServiceListener {

    /** The mDNS type the media servers announce. */
    static final String TYPE = "_vms-web._tcp.local.";

    final JmDNSService service;

    VmsServiceListener(JmDNSService service) {
        this.service = service;
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        // The address and port come with serviceResolved.
        event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1);
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        // A removed service has no address left: the server is known by its name.
        List<Subtitle> lost = new ArrayList<Subtitle>();
        // Matches are collected under service.lock and removed only after the lock is released, so
        // sources is not changed while it is iterated and removeServer never runs inside this
        // lock.
        synchronized (service.lock) {
            for (Subtitle server : service.sources) {
                if (event.getName().equals(server.getName())) {
                    lost.add(server);
                }
            }
        }
        for (Subtitle server : lost) {
            service.removeServer(server);
        }
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        service.addServer(service.toVmsServer(event.getInfo()));
    }
}
