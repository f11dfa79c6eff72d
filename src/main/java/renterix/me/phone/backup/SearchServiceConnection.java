/*
 * Links the controller to the search service. On connect it marks the controller as bound and
 * passes every server the service already holds to addServer.
 */
package renterix.me.phone.backup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.Logger;
import renterix.me.phone.service.SearchVmsBinder;
import renterix.me.phone.service.SearchVmsService;

final class SearchServiceConnection
		implements ServiceConnection {
	final BackupController2 controller;

	SearchServiceConnection(BackupController2 controller) {
		this.controller = controller;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// A disconnect only logs; bound stays true, so onDestroy still unbinds.
		Logger.info("PictureServerController", "onServiceDisconnected");
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		controller.bound = true;
		SearchVmsService searchService = (SearchVmsService) ((SearchVmsBinder) service).getService();
		// Each server goes through addServer on its own, so its merge, selection and list refresh
		// rules apply to each one in turn.
		for (Subtitle value : searchService.getVmsServers()) {
			controller.addServer(value);
		}
		Logger.info("PictureServerController", "onServiceConnected");
	}
}
