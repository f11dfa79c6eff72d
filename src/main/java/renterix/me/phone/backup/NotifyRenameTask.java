/*
 * Started after the dialog text is stored in RenameDialogTask.result: writes "false" to
 * keyboardInput[0] and notifies while holding the array's lock.
 */
package renterix.me.phone.backup;

final class NotifyRenameTask implements Runnable {
    final RenameClickListener owner;

    NotifyRenameTask(RenameClickListener renameClickListener) {
        owner = renameClickListener;
    }

    @Override
    public final void run() {
        synchronized (owner.owner.owner.owner.keyboardInput) {
            owner.owner.owner.owner.keyboardInput[0] = "false";
            owner.owner.owner.owner.keyboardInput.notify();
        }
    }
}
