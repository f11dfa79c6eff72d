/*
 * Clears scanPending and closes mDNS. Unlike JmDnsCloseTask, it leaves networkAvailable and the
 * servers found untouched.
 */
package renterix.me.phone.service;

/**
 * The service ends: closes mDNS.
 */
final class ServiceAccessTask implements Runnable {

    final JmDNSService service;

    ServiceAccessTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.scanPending = false;
        service.closeJmDns();
    }
}
