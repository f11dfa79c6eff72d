/*
 * Calls startJmDns only while service.running is false, and registers no listener.
 */
package renterix.me.phone.service;

/**
 * Starts mDNS on the Wi-Fi network.
 */
final class JmDnsInitTask implements Runnable {

    final JmDNSService service;

    JmDnsInitTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.running) {
            service.startJmDns();
        }
    }
}
