/*
 * Hands the all-pictures count that loadAllTotals requests to the panel's type list, with a null
 * or -1 result shown as 0.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class AllPictureTotalsCallback extends AsyncResult<Integer> {
	final PictureFilterPanel owner;

	AllPictureTotalsCallback(PictureFilterPanel filter) {
		this.owner = filter;
	}

	@Override
	public final void run() {
		int allTotals = 0;
		if (value != null && value != -1) {
			allTotals = value;
		}
		// Skipped until initViews has built the type list.
		if (owner.typeListView != null) {
			owner.typeListView.setAllPictureTotals(allTotals);
		}

	}
}
