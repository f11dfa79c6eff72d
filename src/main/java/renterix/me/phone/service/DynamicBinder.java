/*
 * Binder for in-process clients: a client that binds receives this object and calls getService to
 * reach the running DynamicService directly.
 */
package renterix.me.phone.service;

import android.os.Binder;

/**
 * Local binder that hands bound clients the DynamicService instance directly.
 */
public final class DynamicBinder extends Binder {

    final DynamicService service;

    public DynamicBinder(DynamicService service) {
        this.service = service;
    }

    public final DynamicService getService() {
        return service;
    }
}
