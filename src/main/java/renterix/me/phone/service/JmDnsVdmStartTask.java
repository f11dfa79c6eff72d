/*
 * Starts mDNS if it isn't running, then registers vmsListener for VmsServiceListener.TYPE. If
 * jmDNS is still null afterwards, no listener is added and no search begins.
 */
package renterix.me.phone.service;

/**
 * Starts looking for the media servers.
 */
final class JmDnsVdmStartTask implements Runnable {

    final JmDNSService service;

    JmDnsVdmStartTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.running) {
            service.startJmDns();
        }
        if (service.jmDNS != null) {
            service.jmDNS.addServiceListener(VmsServiceListener.TYPE, service.vmsListener);
        }
    }
}
