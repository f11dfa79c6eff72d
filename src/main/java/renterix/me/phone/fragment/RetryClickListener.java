/*
 * Retries a failed help list load. Tapping the error view hides it and calls loadHelpList again
 * with the fragment's stored type and version.
 */
package renterix.me.phone.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final HelpListPresenter presenter;

	RetryClickListener(HelpListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		if (presenter.contentView != null) {
			presenter.contentView.setVisibility(View.GONE);
		}
		presenter.loadHelpList(presenter.fragment.typeData,
				presenter.fragment.versionName);
	}
}
