/*
 * Handles the list of servers saved under "backup" by turning each entry into a MediaFile in
 * localServers. If a backup server id is stored, the chain continues in BackupServerCallback.
 * Otherwise this callback enables the list when backup is on and binds the search service itself.
 */
package renterix.me.phone.backup;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import renterix.me.lib.model.MediaFile;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.service.SearchVmsService;

final class ServerListCallback4
		extends AsyncResult<List<Subtitle>> {
	final BackupController2 controller;
	final int serverId;

	ServerListCallback4(BackupController2 controller, int serverId) {
		this.controller = controller;
		this.serverId = serverId;
	}

	@Override
	public final void run() {
		// A null list still continues to the steps below.
		if (value != null) {
			int size = value.size();
			for (int i = 0; i < size; i++) {
				Subtitle temp = value.get(i);
				// Each saved entry must have a port for intValue() to succeed.
				MediaFile server = new MediaFile(temp.getId(), temp.getName(),
						temp.getIp(), temp.getPort().intValue(), temp.getType(), temp.getMacAddress()
						, temp.getUuid(), temp.getVersion(), temp.getStatus());
				controller.localServers.add(server);
			}
		}
		// 本地已经保存备份服务器
		if (serverId != 0) {
			controller.serverRequester.onRoomLoaded(new BackupServerCallback(this), serverId);
		} else {
			if (controller.backupOn) {
				// backupEnabled is set before setChecked, so the switch listener skips its own
				// refresh if setChecked triggers it.
				controller.backupEnabled = true;
				controller.backupSwitch.setChecked(true);
				controller.showNoNetwork();
			}

			if (!controller.bound) {
				Intent intent = new Intent(controller.activity, SearchVmsService.class);
				controller.activity.bindService(intent, controller.serviceConnection, Context.BIND_AUTO_CREATE);
			}
		}
	}
}
