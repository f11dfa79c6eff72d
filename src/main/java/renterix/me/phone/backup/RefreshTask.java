/*
 * Runnable that only dismisses the dialog of the PlayerEventHandler's owner.
 */
package renterix.me.phone.backup;

final class RefreshTask implements Runnable {
    final PlayerEventHandler owner;

    RefreshTask(PlayerEventHandler playerEventHandler) {
        owner = playerEventHandler;
    }

    public final void run() {
        owner.owner.dismissDialog();
    }
}
