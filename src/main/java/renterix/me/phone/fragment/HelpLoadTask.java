/*
 * Finishes a help list load. run hides the loading view, then puts the loaded items into the
 * fragment's adapter. When value is null it shows request_error instead, but only while the
 * activity still exists and is not finishing.
 */
package renterix.me.phone.fragment;

import android.view.View;

import java.util.List;

import cn.pellador.app.item.ItemLinks;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class HelpLoadTask extends AsyncResult<List<ItemLinks>> {
	final HelpListPresenter presenter;

	HelpLoadTask(HelpListPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		super.run();
		if (presenter.loadingView != null) {
			presenter.loadingView.setVisibility(View.GONE);
		}

		if (value == null) {
			if (presenter.fragment.getActivity() != null
					&& !presenter.fragment.getActivity().isFinishing()) {
				presenter.showError(presenter.fragment.getActivity().getResources()
						.getString(R.string.request_error));
			}
		} else {
			presenter.fragment.adapter.setItems(value, true);
		}
	}
}
