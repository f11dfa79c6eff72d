/*
 * Shows the saved collection list through a CollectFragment helper that does the loading and
 * editing. The helper registers on its bus in onCreate, binds to the views in onActivityCreated,
 * starts loading on every resume, resets on pause and unregisters in onDestroy. The header button
 * toggles edit mode, and a context menu "play" item opens the pressed row. Back leaves edit mode
 * before it leaves the screen.
 */
package renterix.me.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.backup.CollectFragment;

public class NetMediaFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = NetMediaFragment.class.getSimpleName();
	private final String pageName = "NetMediaFragment";
	private CollectFragment listLoader;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		listLoader = new CollectFragment(getActivity(), new Handler());
		listLoader.registerBus();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initHeader(rootView);
		backButton.setImageResource(R.drawable.btn_back);
		menuButton.setImageResource(R.drawable.icon_edit);
		menuButton.setOnClickListener(this);
		titleView.setText(R.string.myCollect);
		listLoader.bindViews(rootView);
		// The helper gets the header button, so it can change it later.
		listLoader.setActionButton(menuButton);
		Logger.info(TAG, "onActivityCreated");
		
		// Overrides the edit icon set above: the button starts as a check icon and cannot be
		// clicked.
		menuButton.setImageResource(R.drawable.btn_check_icon);
		menuButton.setClickable(false);
		listLoader.refreshList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_collect, container, false);
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			result = true;
			getActivity().finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		// This works only when the menu came from an AdapterView row, since the cast needs
		// AdapterContextMenuInfo.
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
		switch (id) {
		case R.id.item_play:
			if (listLoader != null) {
				listLoader.openItem(position);
			}
			break;
		default:
			break;
		}
		// Every context item counts as handled, even unknown ones.
		return true;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.info(TAG, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		if (listLoader != null) {
			listLoader.startLoading();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		if (listLoader != null) {
			listLoader.reset();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (listLoader != null) {
			listLoader.unregisterBus();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_menu:
			if (listLoader != null) {
				listLoader.toggleEditMode();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Toggles edit mode, the same as a click on the header button.
	 */
	public final void refresh() {
		listLoader.toggleEditMode();
	}

	@Override
	public final void finishActivity() {
		// mode is a static field on CollectFragment, so it is shared by every instance and not
		// kept per fragment.
		if (CollectFragment.mode == CollectFragment.MODE_EDIT) {
			listLoader.toggleEditMode();
		} else {
			super.finishActivity();
		}
	}
}
