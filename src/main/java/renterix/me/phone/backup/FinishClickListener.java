/*
 * Click handler that ends the owner's activity; unless a result was set earlier, the caller
 * receives RESULT_CANCELED.
 */
package renterix.me.phone.backup;

import android.view.View;

/**
 * Closes the hosting settings window without a result (the panel's delete button).
 */
final class FinishClickListener implements View.OnClickListener {
	final BaseVideoListFragment owner;

	FinishClickListener(BaseVideoListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
