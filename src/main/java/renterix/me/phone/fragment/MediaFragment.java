/*
 * Shows the movie list of the current server through a MovieList that this fragment creates and
 * registers in onCreate and unregisters in onDestroy. onActivityCreated binds the views, loads the
 * data and then calls start, which requests the first page with the default filter only if no
 * movies are held. onResume loads the data again each time. refresh restarts from page 0 unless a
 * load is in progress, so repeated pulls during a load are ignored. The stop, load, save, release
 * and setData hooks of the base class do nothing here.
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

import java.util.List;

import renterix.me.phone.R;
import renterix.me.phone.backup.MovieList;
import renterix.me.phone.dialog.FilterDialog;

/**
 * Movies of the session's server (FragmentManagerActivity type 0). The lifecycle callbacks
 * forward to MovieList, which owns the data and the views; the filter item opens the movie
 * filters (FilterDialog), whose choice MovieList loads.
 */
public class MediaFragment extends BaseDetailFragment {
	private MovieList movieList;
	/**
	 * Kept from onCreateView so that onActivityCreated and the filter dialog can reach the layout.
	 */
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		movieList = new MovieList(getActivity(), new Handler());
		movieList.registerListener();
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.filter, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.filter) {
			return false;
		}
		// FilterDialog is a shared instance, shown here against this fragment's root view.
		FilterDialog.getInstance(getActivity()).show(rootView);
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		movieList.initViews(rootView);
		movieList.loadData();
		start();
	}

	@Override
	public void onResume() {
		super.onResume();
		movieList.loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MovieList.prepare();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		movieList.unregisterListener();
		// The dialog keeps the activity it was made for.
		FilterDialog.clearInstance();
	}

	/**
	 * Fetches the first page only when no list is loaded yet.
	 */
	@Override
	public final void start() {
		if (movieList.getMovies() == null) {
			movieList.reset();
			// Page 0 with the default filter; start and refresh both call reset before this
			// request.
			movieList.requestPage(MovieList.defaultFilter(), 0);
		}
	}

	@Override
	public final void refresh() {
		if (!movieList.isLoading()) {
			movieList.reset();
			movieList.requestPage(MovieList.defaultFilter(), 0);
		}
	}

	@Override
	public final void stop() {
	}

	@Override
	public final void load() {
	}

	@Override
	public final void save() {
	}

	@Override
	public final void release() {
	}

	@Override
	public final void setData(List<String> titles, List<String> datas, int curPos) {
	}
}
