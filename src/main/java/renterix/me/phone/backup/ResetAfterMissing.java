/*
 * Posted to the UI thread when no device connection is found; restores the controller's player.
 */
package renterix.me.phone.backup;

final class ResetAfterMissing implements Runnable {

    final HttpServerStarter parent;

    ResetAfterMissing(final HttpServerStarter parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.controller.restorePlayer();
    }


}
