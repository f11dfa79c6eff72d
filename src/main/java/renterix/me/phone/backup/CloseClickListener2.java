/*
 * On click, finishes the fragment's hosting activity with result code 8.
 */
package renterix.me.phone.backup;

import android.view.View;

final class CloseClickListener2
		implements View.OnClickListener {
	final BaseVideoListFragment activity;

	CloseClickListener2(BaseVideoListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.activity.setResult(8);
		activity.activity.finish();
	}
}
