/*
 * Connects the search layout to a MovieListFragment presenter. onCreateView binds the list, the
 * empty prompt, the search field and the button; onResume registers the presenter, and onPause and
 * onDestroy call its static reset and release. finishActivity asks the presenter to open the
 * selection before calling the base class, so the selection is handed over before the activity
 * finishes.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.MovieListFragment;

/**
 * Searches the library for a local movie (FragmentManagerActivity type 2); leaving through the
 * header's back button hands the selected match back to the caller.
 */
public final class LocalMovieSearchFragment extends BaseFragment {
	private MovieListFragment presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new MovieListFragment(getActivity(), new Handler());
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_local_movie, container, false);
		initHeader(rootView);
		menuButton.setVisibility(View.INVISIBLE);
		presenter.bindList(rootView.findViewById(R.id.search_local_movie_listview_id));
		presenter.bindEmptyView(rootView.findViewById(R.id.search_local_movie_prompt_tv));
		presenter.bindSearch(rootView.findViewById(R.id.search_edit_id), null);
		presenter.bindButton(rootView.findViewById(R.id.search_button_id));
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
		// A static call: it acts on the presenter class as a whole, not on this instance.
		MovieListFragment.reset();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		MovieListFragment.release();
	}

	@Override
	public final void finishActivity() {
		presenter.openSelected();
		super.finishActivity();
	}
}
