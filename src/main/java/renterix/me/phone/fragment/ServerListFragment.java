/*
 * Lists media servers in a ListView and lets the user choose one. Servers reach the single servers
 * list three ways: the search service's current list once the bind connects, app events for found
 * and lost servers, and addresses typed into the add dialog. addServer keeps one entry per equal
 * server. Choosing a row moves the heartbeat to that server, stores it in the session and opens
 * the library screen.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.HeartbeatManager;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.adapter.ServerListAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.host.Refreshable;
import renterix.me.phone.service.SearchVmsBinder;
import renterix.me.phone.service.SearchVmsService;

/**
 * Home page 1: the media servers SearchVmsService holds, then those it finds or loses, and those
 * added by address. Tapping a server makes it the session's server and opens its library.
 */
public final class ServerListFragment extends AbstractContentFragment implements ResultListener,
		ServiceConnection, AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

	/**
	 * The host activity. The cast in onAttach throws if it is not a Refreshable.
	 */
	private Refreshable callback;
	private ListView listView;
	private View emptyView;
	private EditText addressEdit;
	ServerListAdapter adapter;
	final List<Subtitle> servers = new ArrayList<Subtitle>();
	/**
	 * Set only when the bind connects, so unbindService runs only for a bind that connected, and
	 * only once.
	 */
	private boolean bound = false;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		callback = (Refreshable) activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ServerListAdapter(getActivity());
		// Added here and removed in onDestroy, so events update the list for the fragment's whole
		// life, even while its view is gone.
		SelveVelApp.getInstance().addListener(this);
		// With BIND_AUTO_CREATE the bind also creates the service if it is not running. Its
		// servers are read in onServiceConnected.
		getActivity().bindService(new Intent(getActivity(), SearchVmsService.class), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.server_list_layout, container, false);
		listView = (ListView) rootView.findViewById(R.id.list_server_all);
		emptyView = rootView.findViewById(R.id.no_source_ll);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.setItems(servers, true);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The loaded mark of a server can change elsewhere, so the rows are drawn again.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SelveVelApp.getInstance().removeListener(this);
		if (bound) {
			bound = false;
			getActivity().unbindService(this);
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		bound = true;
		SearchVmsService searchService = (SearchVmsService) ((SearchVmsBinder) service).getService();
		// Each server goes through addServer, so one already added by an event or by the dialog is
		// replaced rather than listed twice.
		for (Subtitle server : searchService.getVmsServers()) {
			addServer(server);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public final void onResult(Result result) {
		if ("refresh.find.vmsserver".equals(result.getKey())) {
			addServer((Subtitle) result.getValue());
		} else if ("refresh.remote.vmsserver".equals(result.getKey())) {
			// remove matches by Subtitle.equals, so the lost value need not be the same object. An
			// unknown server changes nothing except a redraw.
			servers.remove(result.getValue());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * A server already listed (by Subtitle.equals) is replaced, so its address stays current.
	 */
	final void addServer(Subtitle server) {
		int index = servers.indexOf(server);
		if (index >= 0) {
			servers.set(index, server);
		} else {
			servers.add(server);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is used directly as an index into servers.
		Subtitle server = servers.get(position);
		SessionManager session = SessionManager.getInstance();
		// The session of the server picked before logs out before the new one logs in.
		if (session.getServer() != null && !session.getServer().equals(server)) {
			HeartbeatManager.getInstance().stop(session.getServer(), getActivity().getApplicationContext());
		}
		// The server is set before the session key is renewed and the heartbeat is started.
		// Picking the server already chosen skips the stop and starts its heartbeat again.
		session.setServer(server);
		session.updateKey();
		HeartbeatManager.getInstance().start(server, getActivity().getApplicationContext());
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(getActivity(), FragmentManagerActivity.class);
		// Type 0 of FragmentManagerActivity is the library page opened for the chosen server.
		intent.putExtra("type.extra", 0);
		startActivity(intent);
	}

	public final void showAddServerDialog() {
		// The dialog's EditText is kept in addressEdit so onClick can read it when OK is pressed.
		// Cancel has no listener and only closes the dialog.
		View view = getActivity().getLayoutInflater().inflate(R.layout.server_add_list_dialog, null);
		addressEdit = (EditText) view.findViewById(R.id.servers_ip_et_id);
		new AlertDialog.Builder(getActivity()).setTitle(R.string.add_server).setView(view)
				.setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
	}

	/**
	 * The address is "host" or "host:port"; the port defaults to 31080. The server is listed here
	 * and handed to SearchVmsService to be kept.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String address = addressEdit.getText().toString().trim();
		// Blank input adds nothing, though the dialog still closes.
		if (TextUtils.isEmpty(address)) {
			return;
		}
		String host = address;
		int port = 31080;
		int colon = address.lastIndexOf(':');
		if (colon > 0) {
			host = address.substring(0, colon);
			try {
				port = Integer.parseInt(address.substring(colon + 1));
			} catch (NumberFormatException e) {
			}
		}
		// The host goes into two argument places and the vendor is fixed to "MediaVendor". The
		// other arguments are null or 0.
		Subtitle server = new Subtitle(null, host, null, null, host, port, null, "MediaVendor", null, null, 0, null, null, null);
		// The server is listed at once, before the service stores it. If the service later posts
		// it as found, addServer replaces this entry.
		addServer(server);
		Intent intent = new Intent(getActivity(), SearchVmsService.class);
		intent.setAction("action.save.vms.server");
		intent.putExtra("eta_vms_server", server);
		getActivity().startService(intent);
	}

	/**
	 * Asks the search service to look for servers again.
	 */
	@Override
	public final void loadContent() {
		Intent intent = new Intent(getActivity(), SearchVmsService.class);
		intent.setAction("restart_search.vms");
		getActivity().startService(intent);
	}

	@Override
	public final void releaseContent() {
		if (callback != null) {
			// Asks the host activity to refresh, if onAttach has set it.
			callback.refresh();
		}
	}
}
