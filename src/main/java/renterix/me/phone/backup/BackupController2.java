/*
 * Drives the backup-server picker: it loads the servers saved under "backup", binds a search
 * service that reports servers on the network, merges both into foundServers for a check list, and
 * opens the backup screen for the server the user picks. Control runs from onCreate to
 * ServerListCallback4, optionally through BackupServerCallback for the stored server id, then to
 * the service bind, SearchServiceConnection and onResult, each of which feeds addServer. The
 * switch state and the stored id come from the shared preferences "renterix.me.pre". initHeader
 * must run before initViews, because initViews wires the switch that initHeader creates.
 */
package renterix.me.phone.backup;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.pellador.player.CorePlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import renterix.me.lib.model.MediaFile;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.query.callback.RoomCallback;
import renterix.me.lib.query.callback.ServerCallback;
import renterix.me.lib.async.DataManagerThread;
import renterix.me.lib.async.ServerInfoThread;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.adapter.CheckListAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.service.SearchVmsService;

public final class BackupController2 extends AbstractController implements View.OnClickListener, AdapterView.OnItemClickListener, ResultListener {
	ListView listView;
	CheckListAdapter adapter;
	Switch backupSwitch;
	private TextView hintView;
	TextView tipView;
	TextView actionView;
	private TextView settingsView;
	ProgressBar progressBar;
	/**
	 * The stored backup server, set by BackupServerCallback when the saved id resolves. addServer
	 * uses it to restore the selection once the same server is reported.
	 */
	MediaFile backupServer;
	private LinearLayout listLayout;
	/**
	 * Read once in the constructor. The switch listener writes the preference and backupEnabled
	 * but leaves this field alone, so the rest of this class keeps seeing the value read at
	 * startup.
	 */
	boolean backupOn;
	/**
	 * True while the list is shown as active. The switch listener reveals the list and refreshes
	 * it only when this is false.
	 */
	boolean backupEnabled = false;
	/**
	 * Saved servers that the search has not reported yet; addServer moves each one into
	 * foundServers when an equal server is reported.
	 */
	List<MediaFile> localServers = new ArrayList();
	/**
	 * Servers shown in the list: reported servers plus saved servers that were matched.
	 */
	List<MediaFile> foundServers = new ArrayList();

	private ServerCallback backupRequester = ServerInfoThread.obtain(activity, this);
	/**
	 * Source of the saved server lookups used by onCreate and ServerListCallback4.
	 */
	RoomCallback serverRequester = DataManagerThread.getDataHandler(activity, this);

	/**
	 * A value of 0 means no backup server is stored, which makes ServerListCallback4 skip the
	 * lookup by id.
	 */
	private int backupServerId = 0;

	/**
	 * Set to true by SearchServiceConnection on connect. The load callbacks bind only while it is
	 * false, and onDestroy unbinds only while it is true.
	 */
	boolean bound = false;
	ServiceConnection serviceConnection = new SearchServiceConnection(this);

	/**
	 * Posted 3000 ms after showNoNetwork fills the list.
	 */
	Runnable hideProgress = new HideProgressTask(this);
	/**
	 * Types 1 and 3 hide the switch. Type 0 lets a row click start the backup at once. The value
	 * is also passed on to the backup screen.
	 */
	private int type;

	/**
	 * Missing preference entries default to server id 0 and switch off.
	 */
	public BackupController2(Activity activity, Handler handler) {
		super(activity, handler);
		SharedPreferences preferences = activity.getSharedPreferences("renterix.me.pre", 0);
		backupServerId = preferences.getInt("renterix.me.backup.server.id", 0);
		backupOn = preferences.getBoolean("backup_on_off", false);
	}

	/**
	 * Starts the load chain: the saved "backup" servers go to ServerListCallback4 together with
	 * the stored id. Registering with the app lets onResult receive search and refresh events;
	 * onDestroy removes the registration.
	 */
	public final void onCreate() {
		Logger.info("PictureServerController", "onCreate");
		int id = this.backupServerId;
		this.serverRequester.onRoomsByName(new ServerListCallback4(this, id), "backup");
		SelveVelApp.getInstance().addListener(this);
	}

	public final void onDestroy() {
		// bound is cleared before unbinding, so a repeated onDestroy does not unbind twice.
		if (this.bound) {
			this.bound = false;
			this.activity.unbindService(this.serviceConnection);
		}
		SelveVelApp.getInstance().removeListener(this);
		Logger.info("PictureServerController", "onDestroy");
	}

	public final void setType(int typeRemote) {
		this.type = typeRemote;
	}

	public final void initHeader() {
		LayoutInflater inflater = this.activity.getLayoutInflater();
		RelativeLayout actionLayout = (RelativeLayout) inflater.inflate(R.layout.actbar_backup_switch, null);
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-2, -1);
		layoutParams.gravity = 21;

		this.backupSwitch = (Switch) actionLayout.findViewById(R.id.backup_switch);
		this.backupSwitch.setChecked(this.backupOn);
		// For these types the on/off choice cannot be changed from this screen.
		if (this.type == 1 || this.type == 3) {
			this.backupSwitch.setVisibility(View.GONE);
		}
		this.activity.getActionBar().setCustomView(actionLayout, layoutParams);
	}

	/**
	 * The switch listener is attached last, so the setChecked call in initHeader and the initial
	 * view state do not trigger it.
	 */
	public final void initViews() {
		listView = (ListView) activity.findViewById(R.id.backup_list);
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);

		listLayout = (LinearLayout) activity.findViewById(R.id.list_container);
		listView.setOnItemClickListener(this);

		adapter = new CheckListAdapter(activity);
		listView.setAdapter(adapter);

		this.hintView = (TextView) activity.findViewById(R.id.no_backup_msg);
		this.tipView = (TextView) activity.findViewById(R.id.empty_backup_tip);
		this.actionView = ((TextView) activity.findViewById(R.id.empty_backup_action));
		this.settingsView = (TextView) activity.findViewById(R.id.backup_settings);
		this.settingsView.setOnClickListener(this);

		this.progressBar = ((ProgressBar) activity.findViewById(R.id.backup_progress));
		this.actionView.setOnClickListener(this);

		// Exactly one of these two branches runs, chosen by the stored on/off state.
		if (backupOn) {
			showList();
		}

		if (!backupOn) {
			this.backupEnabled = false;
			showDisabled();
		}

		this.backupSwitch.setOnCheckedChangeListener(new BackupSwitchListener2(this));
	}

	/**
	 * When offline, shows the no-network tip, its image and the settings link in place of the
	 * list. When connected, shows the list backed by foundServers and schedules hideProgress.
	 */
	final void showNoNetwork() {
		if (!ConnectionChecker.isConnected(activity)) {
			this.tipView.setVisibility(View.VISIBLE);
			this.tipView.setText(R.string.no_network);
			this.actionView.setVisibility(View.GONE);
			this.listLayout.setVisibility(View.GONE);
			this.settingsView.setVisibility(View.VISIBLE);
			this.hintView.setVisibility(View.GONE);
			Bitmap bitmap = BitmapUtils.decodeResource(activity, R.drawable.image_nonetwork);
			Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			this.tipView.setCompoundDrawables(null, drawable, null, null);
		} else {
			showList();
			List<MediaFile> items = this.foundServers;
			this.adapter.setItems(items, true);
			// Each connected call posts hideProgress again, 3000 ms after that call.
			this.handler.postDelayed(this.hideProgress, 3000L);
		}
	}

	/**
	 * Merges one server reported by the search into foundServers, matching servers with
	 * MediaFile.equals through indexOf. A matching saved server moves from localServers to
	 * foundServers with the reported IP. A matching found server only gets the new IP. Any other
	 * server is appended, subject to the name check below. synchronized keeps concurrent reports
	 * from interleaving on the two lists.
	 */
	synchronized void addServer(Subtitle subtitle) {
		final MediaFile mediaFile = new MediaFile(subtitle.getId(), subtitle.getName(),
				subtitle.getIp(), subtitle.getPort().intValue(), "backup", subtitle.getMacAddress()
				, subtitle.getUuid(), subtitle.getVersion(), subtitle.getStatus());
		Logger.info("PictureServerController", "Server" + mediaFile.getDisplayName());
		Logger.info("PictureServerController", "Server_uuid" + mediaFile.getUuid());

		final String ip = mediaFile.getIp();
		final String uuid = mediaFile.getUuid();
		final String name = mediaFile.getDisplayName();

		CorePlayer.ntLogOutPut("find server \r\n" + "name" + mediaFile.getDisplayName()
				+ "\r\nuuid" + mediaFile.getUuid());

		// Saved servers are matched only when there are some and the report carries a non-empty
		// uuid.
		if ((localServers.size() > 0) && (!TextUtils.isEmpty(uuid))) {
			int idx = localServers.indexOf(mediaFile);
			if (idx >= 0) {
				MediaFile temp = (MediaFile) localServers.get(idx);
				temp.setIp(ip);
				foundServers.add(temp);
				localServers.remove(idx);
			} else {
				idx = foundServers.indexOf(mediaFile);
				if (idx >= 0) {
					MediaFile temp = (MediaFile) foundServers.get(idx);
					temp.setIp(ip);
					foundServers.set(idx, temp);
				} else {
					foundServers.add(mediaFile);
				}
			}
		} else {
			// An equal found server is updated in place only when the uuid is non-empty.
			int idx = foundServers.indexOf(mediaFile);
			if ((idx >= 0) && (!TextUtils.isEmpty(uuid))) {
				MediaFile temp = (MediaFile) foundServers.get(idx);
				temp.setIp(ip);
				foundServers.set(idx, temp);
			} else {
				// Otherwise the server is appended unless some found entry's display name equals
				// the reported name or the reported IP.
				boolean exists = false;
				Iterator localIterator = foundServers.iterator();
				while (localIterator.hasNext()) {
					MediaFile temp = (MediaFile) localIterator.next();
					String tempUuid = temp.getDisplayName();
					String tempName = temp.getDisplayName();
					if ((tempUuid.equals(name)) || (tempName.equals(ip))) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					foundServers.add(mediaFile);
				}
			}
		}
		// Restores the selection only when no row is selected (-1), backup is on, and the reported
		// server equals the stored backupServer.
		if (this.adapter.getSelectedPosition() == -1 && backupOn) {
			if ((backupServer != null) && (backupServer.equals(mediaFile))) {
				int pos = foundServers.indexOf(mediaFile);
				adapter.selectPosition(pos);
			}
		}
		// While backup is off, reported servers are still collected, but the list is neither
		// refreshed nor revealed.
		if (backupOn) {
			adapter.notifyDataSetChanged();
		}
		if ((foundServers.size() > 0) && (backupOn)) {
			showList();
		}
	}

	/**
	 * Sets the action link's "createVms" tag and the disabled-state images. It changes no view's
	 * visibility.
	 */
	final void showDisabled() {
		this.actionView.setTag("createVms");
		this.actionView.setGravity(19);
		Bitmap bitmap = BitmapUtils.decodeResource(activity, R.drawable.goto_view);
		Drawable drawable1 = new BitmapDrawable(activity.getResources(), bitmap);
		drawable1.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		this.actionView.setCompoundDrawables(null, null, drawable1, null);

		Bitmap bitmap2 = BitmapUtils.decodeResource(activity, R.drawable.backup_restore);
		Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap2);
		drawable.setBounds(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
		this.tipView.setCompoundDrawables(null, drawable, null, null);
	}

	private void showList() {
		this.tipView.setVisibility(View.GONE);
		this.actionView.setVisibility(View.GONE);
		this.listLayout.setVisibility(View.VISIBLE);
		this.hintView.setVisibility(View.GONE);
		this.settingsView.setVisibility(View.GONE);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.empty_backup_action) {
			String tag;
			if (v.getTag() == null) {
				tag = null;
			} else {
				tag = (String) v.getTag();
			}
			// Any other tag, including null and "createVms", opens FragmentManagerActivity with
			// type 8.
			if ("next".equals(tag)) {
				startBackup();
			} else {
				Intent intent = new Intent(activity, FragmentManagerActivity.class);
				intent.putExtra("type.extra", 8);
				activity.startActivity(intent);
			}
		} else if (v.getId() == R.id.backup_settings) {
			ConnectionChecker.openNetworkSettings(activity);
		}
	}

	/**
	 * Only servers whose version is 190 or higher can start a backup; for example, "200" passes,
	 * "185" does not, a null version is ignored, and a non-numeric one makes parseInt throw
	 * NumberFormatException.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<MediaFile> servers = this.adapter.getItems();
		int selectedPosition = this.adapter.getSelectedPosition();

		MediaFile mediaFile = (MediaFile) servers.get(position);
		String versionPlay = mediaFile.getVersion();
		// For type 0, a qualifying click selects the row and starts the backup at once.
		if (this.type == 0) {
			if ((versionPlay != null) && (Integer.parseInt(versionPlay) >= 190)) {
				this.adapter.selectPosition(position);
				this.adapter.notifyDataSetChanged();
				startBackup();
			}
		} else {
			// For other types, nothing happens while backupServer is null. A different server
			// starts the backup only if its version qualifies; otherwise the previous selection is
			// set back.
			if ((backupServer != null) && (!backupServer.equals(mediaFile))) {
				if ((versionPlay != null) && (Integer.parseInt(versionPlay) >= 190)) {
					this.adapter.selectPosition(position);
					this.adapter.notifyDataSetChanged();
					startBackup();
				} else {
					this.adapter.selectPosition(selectedPosition);
					this.adapter.notifyDataSetChanged();
				}
			}
			// Clicking the stored backup server itself only selects it.
			if ((backupServer != null) && (backupServer.equals(mediaFile))) {
				this.adapter.selectPosition(position);
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Removes the cached server with the given id and, if a row is selected, clears that row's id
	 * and the selection. A value of 0 does nothing.
	 */
	public final void saveBackupServer(int value) {
		if (value != 0) {
			NetworkSourceApi cacheService = ProviderFactory.getCacheProvider(activity);
			final Subtitle server = new Subtitle();
			server.setId(Integer.valueOf(value));
			cacheService.removeItem(server);
			if (this.adapter != null) {
				List<MediaFile> servers = this.adapter.getItems();
				int position = this.adapter.getSelectedPosition();
				if (position != -1) {
					MediaFile mediaFile = (MediaFile) servers.get(position);
					mediaFile.clearId();
					servers.set(position, mediaFile);
					this.adapter.selectPosition(-1);
					this.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Turns the selected row into a cached server record and opens the backup screen with request
	 * code 1. With no selection nothing happens.
	 */
	private void startBackup() {
		if (this.adapter != null) {
			List<MediaFile> servers = this.adapter.getItems();
			int selectedPosition = this.adapter.getSelectedPosition();
			String ip;
			NetworkSourceApi cacheService = ProviderFactory.getCacheProvider(activity);

			if (selectedPosition != -1) {
				MediaFile mediaFile = (MediaFile) servers.get(selectedPosition);
				// Renames the row object itself to "backup" before the record is built.
				mediaFile.setName("backup");
				Subtitle server = new Subtitle(mediaFile.getId(), mediaFile.getDisplayName(),
						null, null, mediaFile.getIp(), Integer.valueOf(mediaFile.getPort()),
						null, "backup", mediaFile.getMacAddress(), null, 0, mediaFile.getUuid(), mediaFile.getVersion(), null);
				// A missing id or an id of 0 or less is resolved with findItem from the other
				// fields. A positive id keeps the built record after lookupItem is called on it.
				if ((server.getId() == null) || (server.getId().intValue() <= 0)) {
					server = cacheService.findItem(server);
				} else {
					cacheService.lookupItem(server);
				}
				int serverId;
				// When nothing is found, serverId is 0 and the row's own IP is sent.
				if ((server == null) || (server.getId() == null)) {
					serverId = 0;
				} else {
					serverId = server.getId();
				}
				ip = (server == null) ? mediaFile.getIp() : server.getIp();
				Logger.info("PictureServerController", "Backup server id" + serverId + "ip" + ip);
				Intent intent = new Intent(activity, FragmentManagerActivity.class);
				intent.putExtra("ext_data_ip", ip);
				intent.putExtra("ext_data_idServer", serverId);
				intent.putExtra("type.extra", 10);
				intent.putExtra("ext_data_type", type);
				activity.startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public final void handleError(Exception paramException) {
	}

	/**
	 * Handles app-wide events by key: a close request finishes the activity, a network change
	 * rechecks connectivity, a found server is merged, and a removed server is dropped from the
	 * list.
	 */
	@Override
	public final void onResult(Result result) {
		if ("refresh.close.activity".equals(result.getKey())) {
			if ("close.backup.activity".equals((String) result.getValue())) {
				this.activity.finish();
			}
		} else if ("resfresh.connect.networK".equals(result.getKey())) {
			// The progress bar is shown again before the recheck, so hideProgress hides it after
			// the next 3000 ms delay.
			if (backupOn) {
				this.progressBar.setVisibility(View.VISIBLE);
				showNoNetwork();
			}
		} else if ("refresh.find.vmsserver".equals(result.getKey())) {
			Logger.info("PictureServerController", "REFRESH_FIND_VMSSEVER");
			if (backupOn) {
				showNoNetwork();
			}
			// The found server is merged even while backup is off, so it is already listed when
			// the switch is turned on.
			addServer((Subtitle) result.getValue());
		} else if ("refresh.remote.vmsserver".equals(result.getKey())) {
			Subtitle subtitle = (Subtitle) result.getValue();
			List<MediaFile> items;
			if (adapter == null) {
				items = null;
			} else {
				items = adapter.getItems();
			}
			if (items != null) {
				MediaFile mediaFile = new MediaFile(subtitle.getId(), subtitle.getName(),
						subtitle.getIp(), subtitle.getPort().intValue(), "backup", subtitle.getMacAddress()
						, subtitle.getUuid(), subtitle.getVersion(), subtitle.getStatus());
				int position = adapter.getSelectedPosition();
				// If the removed server is the selected row, the selection is cleared first;
				// otherwise removing it would leave the selected index on another row.
				if (position != -1) {
					MediaFile backupServer = items.get(position);
					if (backupServer.equals(mediaFile)) {
						adapter.selectPosition(-1);
					}
				}
				// remove uses MediaFile.equals, so it drops the first equal item, if there is one.
				items.remove(mediaFile);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
