/*
 * Hands the search screen's views to the backup package's SearchFragment controller, which does
 * the searching. The controller is made in onCreate with a Handler on the thread that runs the
 * fragment's callbacks, so every bind call in onCreateView finds it. register is called on the
 * instance at each resume, while pause and destroy call the controller class's static reset and
 * release, not the instance.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;

/**
 * Library search screen (FragmentManagerActivity type 7). The search itself is the backup
 * package's SearchFragment controller, which this shell creates and binds to its views.
 */
public final class SearchFragment extends BaseFragment {

	private renterix.me.phone.backup.SearchFragment presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made here rather than in onCreateView, because each bind call there needs the controller
		// to exist already.
		presenter = new renterix.me.phone.backup.SearchFragment(getActivity(), new Handler());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_view, container, false);
		presenter.bindList(rootView.findViewById(R.id.search_movie_listview_id));
		presenter.bindEmptyView(rootView.findViewById(R.id.search_movie_prompt_tv));
		presenter.bindProgressLayout(rootView.findViewById(R.id.search_proload_id));
		presenter.bindClearButton(rootView.findViewById(R.id.search_selvevel_clean_id));
		presenter.bindSearchEdit(rootView.findViewById(R.id.search_edit_id));
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		presenter.register();
	}

	@Override
	public final void onPause() {
		super.onPause();
		renterix.me.phone.backup.SearchFragment.reset();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		renterix.me.phone.backup.SearchFragment.release();
	}
}
