/*
 * Clears networkAvailable and scanPending before closing mDNS, then drops every server found, so
 * nothing from the old network remains listed.
 */
package renterix.me.phone.service;

/**
 * The network is gone: closes mDNS, and the servers found are lost.
 */
final class JmDnsCloseTask implements Runnable {

    final JmDNSService service;

    JmDnsCloseTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.networkAvailable = false;
        service.scanPending = false;
        service.closeJmDns();
        service.removeAllServers();
    }
}
