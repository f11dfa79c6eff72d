/*
 * Same body as RefreshTask: when run, it only dismisses the owner's dialog.
 */
package renterix.me.phone.backup;

final class ReloadTask implements Runnable {
    final PlayerEventHandler owner;

    ReloadTask(PlayerEventHandler playerEventHandler) {
        owner = playerEventHandler;
    }

    public final void run() {
        owner.owner.dismissDialog();
    }
}
