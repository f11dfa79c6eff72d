/*
 * Ends the owner's activity on click, without setting a result, so the caller gets RESULT_CANCELED
 * unless one was set before.
 */
package renterix.me.phone.backup;

import android.view.View;

/**
 * Closes the hosting settings window without a result (the panel's sort button).
 */
final class FinishClickListener2 implements View.OnClickListener {
	final BaseVideoListFragment owner;

	FinishClickListener2(BaseVideoListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
