/*
 * Unregisters the AirPlay listener. mDNS keeps running, and scanPending is left as it is; with
 * jmDNS null there is nothing to remove.
 */
package renterix.me.phone.service;

/**
 * Stops looking for AirPlay devices.
 */
final class JmDnsAirPlayStopTask implements Runnable {

    final JmDNSService service;

    JmDnsAirPlayStopTask(JmDNSService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (service.jmDNS != null) {
            service.jmDNS.removeServiceListener(AirPlayServiceListener.TYPE, service.airPlayListener);
        }
    }
}
