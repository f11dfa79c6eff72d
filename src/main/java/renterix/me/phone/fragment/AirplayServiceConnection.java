/*
 * Binding callback for JmDNSService, used by AirplayFragment: once bound it marks the fragment
 * connected, takes the service out of the JmDNSBinder and starts its scan.
 */
package renterix.me.phone.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import renterix.me.lib.util.Logger;
import renterix.me.phone.service.JmDNSBinder;
import renterix.me.phone.service.JmDNSService;

final class AirplayServiceConnection implements ServiceConnection {
	final AirplayFragment owner;

	AirplayServiceConnection(AirplayFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		Logger.info("VideoSettingSharescreenContentView", "onServiceDisconnected");
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.connected = true;
		// The cast assumes the service hands back a JmDNSBinder from onBind.
		JmDNSBinder binder = (JmDNSBinder) service;
		owner.jmdnsService = (JmDNSService) binder.getService();
		owner.jmdnsService.startScan();
		Logger.info("VideoSettingSharescreenContentView", "onServiceConnected");
	}
}
