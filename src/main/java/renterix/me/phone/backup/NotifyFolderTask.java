/*
 * Choose path of FolderDialogListener: it performs the same locked write of "false" to
 * keyboardInput[0], followed by notify, as the cancel path.
 */
package renterix.me.phone.backup;

final class NotifyFolderTask implements Runnable {
	final FolderDialogListener owner;

	NotifyFolderTask(FolderDialogListener folderDialogListener) {
		owner = folderDialogListener;
	}

	public final void run() {
		synchronized (owner.owner.owner.owner.keyboardInput) {
			owner.owner.owner.owner.keyboardInput[0] = "false";
			owner.owner.owner.owner.keyboardInput.notify();
		}
	}
}
