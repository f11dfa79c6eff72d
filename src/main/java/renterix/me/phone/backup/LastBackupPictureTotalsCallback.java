/*
 * Receives the count that loadLastBackupTotals requests and sets it as the type list's last-backup
 * total; a null or -1 result becomes 0.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class LastBackupPictureTotalsCallback extends AsyncResult<Integer> {
	final PictureFilterPanel owner;

	LastBackupPictureTotalsCallback(PictureFilterPanel filter) {
		this.owner = filter;
	}

	@Override
	public final void run() {
		int allTotals = 0;
		if (value != null && value != -1) {
			allTotals = value;
		}
		if (owner.typeListView != null) {
			owner.typeListView.setLastBackupPictureTotals(allTotals);
		}

	}
}
