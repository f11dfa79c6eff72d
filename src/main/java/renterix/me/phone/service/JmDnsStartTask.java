/*
 * Sets networkAvailable to true, then runs JmDnsVdmStartTask inline on the same thread to start
 * mDNS and register the media-server listener.
 */
package renterix.me.phone.service;

/**
 * The network is back: starts mDNS again and looks for the media servers.
 */
final class JmDnsStartTask implements Runnable {

    final JmDNSService service;

    JmDnsStartTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.networkAvailable = true;
        new JmDnsVdmStartTask(service).run();
    }
}
