/*
 * Title-bar screen that lists SMB servers in a pull-to-refresh list, with a footer row for adding
 * a server. On create it starts an SmbManager scan that feeds SmbDataListener, loads the saved smb
 * servers through a ServerSelectFragment and registers with the app's result listeners. onDestroy
 * stops a scan still in progress, stops the fragment and unregisters. Tapping a server row sends a
 * Subtitle carrying that server's name and domain to the fragment for editing. The activity is
 * handed to the list as its refresh listener, and onPlayerAction posts SmbAnimationTask 3.5
 * seconds later. A home-server update or add result closes the screen.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.smb.SmbManager;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.FolderListAdapter;
import renterix.me.phone.backup.ServerSelectFragment;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.view.PlayerActionListener;
import renterix.me.phone.view.PullToRefreshListView;

public class SmbManagerAcitvity extends BaseTitleActivity implements
		AdapterView.OnItemClickListener, ResultListener, PlayerActionListener {

	Handler handler=new Handler();
	FolderListAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Backing data handed to the adapter in onCreate; onItemClick uses it only for its bounds
	 * checks and reads rows from adapter.getItems().
	 */
	List<Map<String, String>> serverList = new ArrayList<Map<String, String>>();
	private ServerSelectFragment serverController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_select_activity);
		initTitleBar();
		titleView.setText(R.string.local_webdav);
		rightButton.setVisibility(View.GONE);
		backButton.setImageResource(R.drawable.pulldown_btn);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setTipText(R.string.nfs_tip);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(true);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		LayoutInflater inflater = getLayoutInflater();
		View footView = inflater.inflate(R.layout.refresh_foot_view, null);
		// Shows the refreshing header at once; scheduleRefresh posts SmbAnimationTask 3500 ms
		// later.
		listView.showRefreshing();
		scheduleRefresh();
		adapter = new FolderListAdapter(this);
		listView.setAdapter(adapter);
		
		View addView = inflater.inflate(R.layout.add_server_foot, null);
		listView.addFooterView(addView);
		LinearLayout addLayout = (LinearLayout) addView.findViewById(R.id.add);
		addLayout.setOnClickListener(new AddServerClickListener(this));
		// Added after the add-server footer, so the add row sits above this refresh footer.
		listView.addFooterView(footView);
		adapter.clearItems();
		// serverList is still empty at this point, so the list starts with no server rows.
		adapter.setItems(serverList,true);
		SmbManager.getInstance().startScan(
				new SmbDataListener(this));
		serverController = new ServerSelectFragment(this, new Handler());
		serverController.loadServers("smb");
	    SelveVelApp.getInstance().addListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.add(Menu.NONE,
				R.id.action_bar_auto_generated_menu_item1, Menu.NONE,
				R.string.add_server);
		menuItem.setIcon(R.drawable.add_icon);
		// 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the add button in the action bar.
		menuItem.setShowAsAction(2);
		return true;
	}

	@Override
	protected void onResume() {
		 super.onResume();
			// Runs on every return to the foreground, including coming back from
			// AddServerActivity.
			if(serverController!=null){
				Logger.info("test","onResume");
				serverController.refreshManagers();
			}
	}

	@Override
	protected void onPause() {
		 super.onPause();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_bar_auto_generated_menu_item1:
			Intent intent = new Intent(SmbManagerAcitvity.this,
					AddServerActivity.class);
			// Passes the same smb type string that onCreate gives to loadServers.
			intent.putExtra("type.extra", "smb");
			startActivity(intent);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		 super.onDestroy();
		 SmbManager manager=SmbManager.getInstance();
		 // 2: scan in progress
		 if(SmbManager.scanState==2){
			 manager.stopScan();
		 }
		 if(this.serverController!=null){
			 this.serverController.onStop();
		 }
		 SelveVelApp.getInstance().removeListener(this);
	}

	@Override
	public final void onPlayerAction() {
		scheduleRefresh();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 never maps to data, and a row at position p reads adapter data at p - 1. The
		// positions after the last server, p - 1 >= serverList.size(), are ignored.
		if (adapter != null && position != 0 && serverList != null
				&& serverList.size() != 0 && position - 1 < serverList.size()) {
			Map<String, String> map = (Map<String, String>) adapter.getItems().get(position - 1);
			String name = map.get("name");
			String domain = map.get("domain");
			// The Subtitle serves as the server record: source is the server type, language and
			// title carry the name, and author carries the domain. A missing key passes null
			// through unchanged.
			Subtitle subtitle = new Subtitle();
			subtitle.setSource("smb");
			subtitle.setLanguage(name);
			subtitle.setAuthor(domain);
			subtitle.setTitle(name);
			if (this.serverController != null) {
				this.serverController.editServer(subtitle);
			}
		}
	}
	
	private void scheduleRefresh(){
		if(handler!=null){
			handler.postDelayed(new SmbAnimationTask(this), 3500);
		}
	}

	@Override
	public void onStop() {
		 super.onStop();
		 Logger.info("test","onStop");
	}
	@Override
	public final void onResult(Result result) {
		String key=result.getKey();
		// Only these two keys close the screen; results with any other key are ignored.
		if("refresh.homeserver.update".equals(key)||"refresh.homeserver.add".equals(key)){
			finish();
		}
	}
}
