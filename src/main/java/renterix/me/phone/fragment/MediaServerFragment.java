/*
 * Lists a media server's videos through a PrivVideoList, which holds the data and fills the views.
 * The fragment passes it lifecycle events: listener registration in onCreate, view setup in
 * onActivityCreated on the rootView inflated by onCreateView, loadData on resume, prepare on pause
 * and deregistration on destroy. The start, refresh and save hooks ask for the first page or
 * reload. stop toggles the settings and refresh menu items.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.MediaServerActivity;
import renterix.me.phone.backup.PrivVideoList;

public class MediaServerFragment extends BaseDetailFragment {
	private PrivVideoList serverManager;
	private MenuItem refreshItem;
	private View rootView;
	private MenuItem settingsItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// The Handler is bound to the thread that runs onCreate, so the list's posted work runs
		// there.
		serverManager = new PrivVideoList(getActivity(), new Handler());
		serverManager.registerListener();
	}


	@Override
	public void onResume() {
		super.onResume();
		if(serverManager!=null){
			serverManager.loadData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(serverManager!=null){
			serverManager.prepare();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(serverManager!=null){
			serverManager.unregisterListener();
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs the rootView from onCreateView, which the framework calls before this method.
		serverManager.initViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_media_list, container,false);
		Logger.info("BaseFragment", "onCreateView");
		return rootView;
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		removeBackupMenuItems(menu);
		inflater.inflate(R.menu.server, menu);
		settingsItem= menu.findItem(R.id.settings);
		refreshItem= menu.findItem(R.id.refresh);
		// Applies the current server and network state to the items just found in the inflated
		// menu.
		stop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.settings:
			// type.extra 4 and the current session server go to FragmentManagerActivity.
			Intent intent=new Intent(getActivity(), FragmentManagerActivity.class);
			intent.putExtra("type.extra", 4);
			intent.putExtra("server", SessionManager.getInstance().getServer());
			getActivity().startActivity(intent);
			break;
		case R.id.refresh_all:
			Intent intent1=new Intent(getActivity(), MediaServerActivity.class);
			// Started with request code 1, so the result returns to the hosting activity's
			// onActivityResult.
			getActivity().startActivityForResult(intent1, 1);
			break;
		default:
			// Every item, handled or not, is reported as consumed.
			return true;
		}
		return true;
	}


	@Override
	public final void release() {
		
	}
	@Override
	public final void save() {
		if(serverManager!=null){
			serverManager.loadData();
		}
	}
	@Override
	public final void start() {
		// Loads page 0 only when no video list exists yet, so later calls keep what is already
		// loaded.
		if(serverManager!=null&&serverManager.getVideos()==null){
			serverManager.reset();
			serverManager.requestPage(0);
		}
	}
	@Override
	public final void stop() {
		// 有 server 并且网络已连接的情况下才显示
		if(SessionManager.loadedKeys==null||SessionManager.loadedKeys.size()==0||!ConnectionChecker.isConnected(getActivity())){
			if(settingsItem!=null){
				settingsItem.setVisible(false);
			}
			if(refreshItem!=null){
				refreshItem.setVisible(false);
			}
		}else{
			if(settingsItem!=null){
				settingsItem.setVisible(true);
			}
			if(refreshItem!=null){
				refreshItem.setVisible(true);
			}
		}
	}
	
	@Override
	public final void refresh() {
		// Skipped while a load is running, so two page-0 requests never overlap.
		if(serverManager!=null&&!serverManager.isLoading()){
			serverManager.reset();
			serverManager.requestPage(0);
		}
	}





	@Override
	public final void load() {

	}
	@Override
	public final void setData(List<String> list, List<String> images, int position) {
		
	}
}
