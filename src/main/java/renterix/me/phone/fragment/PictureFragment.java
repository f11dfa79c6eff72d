package renterix.me.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.PictureGridFragment;

/**
 * Pictures of the session's server (FragmentManagerActivity type 1), shown by PictureGridFragment.
 */
public final class PictureFragment extends BaseFragment {
	private PictureGridFragment presenter;
	private View rootView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new PictureGridFragment(getActivity(), new Handler());
		presenter.registerBus();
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
