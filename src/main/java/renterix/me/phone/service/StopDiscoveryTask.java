/*
 * Unregisters vmsListener when jmDNS exists. mDNS keeps running, so the separately registered
 * AirPlay listener is not affected.
 */
package renterix.me.phone.service;

/**
 * Stops looking for the media servers.
 */
final class StopDiscoveryTask implements Runnable {

    final JmDNSService service;

    StopDiscoveryTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (service.jmDNS != null) {
            service.jmDNS.removeServiceListener(VmsServiceListener.TYPE, service.vmsListener);
        }
    }
}
