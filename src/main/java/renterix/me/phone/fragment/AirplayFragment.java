/*
 * Lists AirPlay receivers found on the local network and lets the user pick one. onActivityCreated
 * binds JmDNSService and starts a Timer; every 3 s its AirplayRefreshTask posts an
 * AirplayRefreshRunnable through handler. The service connection sets connected, stores
 * jmdnsService and starts the scan. Device changes arrive through onResult, which this fragment
 * receives after registering with SelveVelApp in onCreate: found devices are added and lost ones
 * removed. onDestroy undoes this setup: it resumes the scan, unbinds, cancels the timer and
 * deregisters.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.pellador.airplay.client.DeviceInfo;
import renterix.me.lib.util.Logger;
import renterix.me.lib.view.NoScrollListView;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.adapter.CnItemAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.host.VideoSettingsHost;
import renterix.me.phone.service.JmDNSService;

public class AirplayFragment extends BaseFragment implements ResultListener {
	FragmentActivity activity;
	/**
	 * Set by AirplayServiceConnection once bound; it stops a second bind and decides whether
	 * onDestroy unbinds.
	 */
	boolean connected = false;
	JmDNSService jmdnsService;
	private VideoSettingsHost host;
	private NoScrollListView listView;
	private List<DeviceInfo> devices;
	CnItemAdapter deviceAdapter;
	ProgressBar progressBar;
	private View rootView;
	/**
	 * Created with no Looper argument, so it posts to the thread that built the fragment; timer
	 * ticks are moved here before they touch views.
	 */
	Handler handler = new Handler();
	/**
	 * Replaced in onActivityCreated, because a TimerTask can be scheduled only once and is
	 * cancelled in onDestroy.
	 */
	private TimerTask refreshTask = new AirplayRefreshTask(this);
	private Timer refreshTimer;
	TextView emptyView;
	private ServiceConnection serviceConnection =new AirplayServiceConnection(this);
	
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException unless the activity implements VideoSettingsHost.
		host=(VideoSettingsHost) activity;
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		SelveVelApp.getInstance().addListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Skipped while a connection is live, so a repeated onActivityCreated does not bind again.
		if (connected == false) {
			Intent jmdnsIntent = new Intent(activity, JmDNSService.class);
			jmdnsIntent.setAction("action.find.airplay");
			activity.bindService(jmdnsIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		// Any earlier timer is cancelled before a new one is made, so only one refresh loop runs.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTask = new AirplayRefreshTask(this);
		refreshTimer = new Timer();
		// The first run comes after 3000 ms, then one every 3000 ms.
		refreshTimer.schedule(refreshTask, 3000, 3000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.videosettingsharescreencontent, null);
		// The host's current device, if any, is listed first and marked selected at row 0.
		DeviceInfo device=host.getAirplay();
		progressBar = (ProgressBar) rootView.findViewById(R.id.videosettingsharescreencontentprogressBar);
		listView = (NoScrollListView) rootView.findViewById(R.id.videosettingsharescreencontentlistview);
		emptyView = (TextView) rootView.findViewById(R.id.videosettingsharescreencontentemptyView);
		emptyView.setVisibility(View.GONE);
		deviceAdapter = new CnItemAdapter(activity);
		devices = new ArrayList<DeviceInfo>();
		if (device != null) {
			devices.add(device);
			deviceAdapter.selectPosition(0);
		}
		deviceAdapter.setItems(devices, false);
		listView.setAdapter(deviceAdapter);
		listView.setOnItemClickListener( new AirplayItemClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (connected == true) {
			if (jmdnsService != null) {
				jmdnsService.resumeScan();
			}
			activity.unbindService(serviceConnection);
			connected = false;
			Logger.info("VideoSettingSharescreenContentView", "unbindService ");
		}
		// refreshTimer is only set in onActivityCreated, so this relies on that callback having
		// run.
		refreshTask.cancel();
		refreshTimer.cancel();
		SelveVelApp.getInstance().removeListener(this);
	}
	
	@Override
	public final void onResult(Result result) {
		// A found device is added only if it has an address and is not already listed, since
		// List.contains compares with equals; adding it hides the empty text.
		if("refresh.find.airplay.server".equals(result.getKey())){
			DeviceInfo info=(DeviceInfo) result.getValue();
			if(devices!=null&&info!=null&&info.getAddress()!=null&&!devices.contains(info)){
				emptyView.setVisibility(View.GONE);
				devices.add(info);
				deviceAdapter.notifyDataSetChanged();
			}
		}else if("refresh.remote.airplay.server".equals(result.getKey())){
			// A lost device is removed only if listed; the empty text shows once the adapter has
			// no items left.
			DeviceInfo info=(DeviceInfo) result.getValue();
			if(devices!=null&&info!=null&&info.getAddress()!=null&&devices.contains(info)){
				devices.remove(info);
				deviceAdapter.notifyDataSetChanged();
				List<DeviceInfo> infos=deviceAdapter.getItems();
				if(infos==null||infos.size()==0){
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	
}
