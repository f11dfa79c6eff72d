/*
 * Ends AirPlay polling by clearing airPlayActive, then calls recover on the controller.
 */
package renterix.me.phone.backup;

final class StopRunnable implements Runnable {

    final AirPlayController controller;

    StopRunnable(AirPlayController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.airPlayActive = false;
        controller.recover();
    }
}
