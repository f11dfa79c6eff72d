/*
 * Forwards the click to the owner's filter as navigateTo(2) and keeps no state of its own.
 */
package renterix.me.phone.backup;

import android.view.View;

/**
 * Opens the host's subtitle characters page (page 2) from the row that shows the charset.
 */
final class ViewClickListener implements View.OnClickListener {
	final BaseVideoListFragment owner;

	ViewClickListener(BaseVideoListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.filter.navigateTo(2);
	}
}
