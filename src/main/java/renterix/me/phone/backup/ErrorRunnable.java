/*
 * Handles a LoadCallback failure on the UI thread. It passes a null callback to the request's a,
 * then stops AirPlay and restores the local player.
 */
package renterix.me.phone.backup;

import renterix.me.lib.util.Logger;

final class ErrorRunnable implements Runnable {

    final LoadCallback loadCallback;

    ErrorRunnable(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        Logger.info("ActionBarController", "onError");//错误回调
        loadCallback.request.a((cn.pellador.a.b.j) null);
        loadCallback.controller.stopAirPlay();
        loadCallback.controller.restorePlayer();
    }
}
