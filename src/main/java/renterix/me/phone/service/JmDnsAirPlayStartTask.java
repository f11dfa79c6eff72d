/*
 * Starts mDNS if it isn't running, then registers the AirPlay listener and sets scanPending. If
 * jmDNS is still null afterwards, nothing is registered and scanPending is left unchanged.
 */
package renterix.me.phone.service;

/**
 * Starts looking for AirPlay devices, until resumeScan.
 */
final class JmDnsAirPlayStartTask implements Runnable {

    final JmDNSService service;

    JmDnsAirPlayStartTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.running) {
            service.startJmDns();
        }
        if (service.jmDNS != null) {
            service.jmDNS.addServiceListener(AirPlayServiceListener.TYPE, service.airPlayListener);
            service.scanPending = true;
        }
    }
}
