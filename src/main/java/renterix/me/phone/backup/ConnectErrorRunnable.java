/*
 * On the UI thread, after a connect reply that was neither accepted nor a login request, stops
 * AirPlay on the controller and then restores the local player.
 */
package renterix.me.phone.backup;

final class ConnectErrorRunnable implements Runnable {

    final LoadCallback loadCallback;

    ConnectErrorRunnable(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        loadCallback.controller.stopAirPlay();
        loadCallback.controller.restorePlayer();
    }
}
