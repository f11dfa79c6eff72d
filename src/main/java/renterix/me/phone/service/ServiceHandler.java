/*
 * Handler bound to a given looper that holds a reference to its service; it overrides no message
 * handling, so it only runs the Runnables posted to it on that looper's thread.
 */
package renterix.me.phone.service;

import android.os.Handler;
import android.os.Looper;

final class ServiceHandler extends Handler {
    final AbstractService service;

    public ServiceHandler(AbstractService service, Looper looper) {
        super(looper);
        this.service = service;
    }
}
