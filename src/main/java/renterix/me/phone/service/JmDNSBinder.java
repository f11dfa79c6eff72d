/*
 * Binder that hands bound clients the JmDNSService, typed as AbstractService.
 */
package renterix.me.phone.service;

import android.os.Binder;

public final class JmDNSBinder extends Binder {

    final JmDNSService service;

    public JmDNSBinder(JmDNSService service) {
        this.service = service;
    }

    public final AbstractService getService() {
        return service;
    }
}
