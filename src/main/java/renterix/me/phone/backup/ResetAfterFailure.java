/*
 * Posted to the UI thread after a play request is rejected; restores the controller's player.
 */
package renterix.me.phone.backup;

final class ResetAfterFailure implements Runnable {

    final HttpServerStarter parent;

    ResetAfterFailure(final HttpServerStarter parent) {

        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.controller.restorePlayer();
    }


}
