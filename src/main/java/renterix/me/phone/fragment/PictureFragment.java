/*
 * Thin fragment around PictureGridFragment. It registers the presenter on the bus in onCreate and
 * unregisters it in onDestroy, binds the views and starts loading with a reload in
 * onActivityCreated, and starts loading again on each resume. The filter popup is made on the
 * first filter tap and reused after that, anchored at the root view kept from onCreateView. Menu
 * items other than filter return false so other handlers can take them.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.PictureGridFragment;
import renterix.me.phone.dialog.ContentPopupWindow;

/**
 * Pictures of the session's server (FragmentManagerActivity type 1), shown by PictureGridFragment;
 * the filter item opens the picture filters (ContentPopupWindow) at the side.
 */
public final class PictureFragment extends BaseFragment {
	private PictureGridFragment presenter;
	private View rootView;
	private ContentPopupWindow filterWindow;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new PictureGridFragment(getActivity(), new Handler());
		presenter.registerBus();
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.filter, menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.filter) {
			return false;
		}
		// Made once and reused, so every later tap shows the same window.
		if (filterWindow == null) {
			filterWindow = new ContentPopupWindow(getActivity());
		}
		filterWindow.showAtAnchor(rootView);
		return true;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gridview_picture, container, false);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.initViews(rootView);
		presenter.startLoading();
		presenter.reload();
	}

	@Override
	public final void onResume() {
		super.onResume();
		presenter.startLoading();
	}

	@Override
	public final void onPause() {
		super.onPause();
		PictureGridFragment.doNothing();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		presenter.unregisterBus();
	}
}
