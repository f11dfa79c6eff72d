/*
 * Cancel path of FolderDialogListener: sets keyboardInput[0] to "false" and notifies one thread
 * waiting on that array.
 */
package renterix.me.phone.backup;

final class NotifyFolderAltTask implements Runnable {
    final FolderDialogListener owner;

    NotifyFolderAltTask(FolderDialogListener folderDialogListener) {
        owner = folderDialogListener;
    }

    @Override
    public final void run() {
        // notify needs the array's monitor held, and the write inside the same block is visible to
        // the woken thread.
        synchronized (owner.owner.owner.owner.keyboardInput) {
            owner.owner.owner.owner.keyboardInput[0] = "false";
            owner.owner.owner.owner.keyboardInput.notify();
        }
    }
}
