/*
 * Forwards each directory reported to this listener into its FolderScanTask's progress updates.
 */
package renterix.me.lib.task;

import renterix.me.lib.model.Directory;

final class ProgressForwarder implements ProgressListener {
	final FolderScanTask owner;

	ProgressForwarder(FolderScanTask owner) {
		this.owner = owner;
	}

	@Override
	final public void onItemReady(Directory item) {
		owner.publishItem(item);
	}
}
