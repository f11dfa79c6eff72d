/*
 * Binder for in-process clients. getService returns the SearchVmsService typed as AbstractService,
 * so callers reach only what AbstractService declares.
 */
package renterix.me.phone.service;

import android.os.Binder;

/**
 * Local binder that hands bound clients the SearchVmsService instance directly.
 */
public final class SearchVmsBinder extends Binder {

    final SearchVmsService service;

    public SearchVmsBinder(SearchVmsService service) {
        this.service = service;
    }

    public final AbstractService getService() {
        return service;
    }
}
