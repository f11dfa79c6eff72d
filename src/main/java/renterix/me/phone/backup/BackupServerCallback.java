/*
 * Handles the result of looking up the stored backup server by id. It records the server on the
 * controller, then takes the same finishing steps as the no-id path of ServerListCallback4: it
 * enables the list when backup is on and binds the search service.
 */
package renterix.me.phone.backup;

import android.content.Context;
import android.content.Intent;

import renterix.me.lib.model.MediaFile;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.service.SearchVmsService;

final class BackupServerCallback
		extends AsyncResult<Subtitle> {
	final ServerListCallback4 parent;

	BackupServerCallback(ServerListCallback4 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		if (value != null) {
			parent.controller.backupServer = new MediaFile(value.getId(), value.getName(),
					value.getIp(), value.getPort().intValue(), value.getType(), value.getMacAddress()
					, value.getUuid(), value.getVersion(), value.getStatus());
			Subtitle session = SessionManager.getInstance().getServer();
			// The stored server is added and row 0 is selected only when a session server with a
			// non-zero id exists.
			if (session != null && session.getId() != null && session.getId().intValue() != 0) {
				parent.controller.foundServers.add(parent.controller.backupServer);
				parent.controller.adapter.selectPosition(0);
			}
			// Once it is out of localServers, a later report of the same server is matched in
			// foundServers or appended, rather than moved from the saved list.
			parent.controller.localServers.remove(parent.controller.backupServer);
		}
		if (parent.controller.backupOn) {
			// backupEnabled is set before setChecked, so the switch listener skips its own refresh
			// if setChecked triggers it.
			parent.controller.backupEnabled = true;
			parent.controller.backupSwitch.setChecked(true);
			parent.controller.showNoNetwork();
		}
		// This step also runs when the lookup returned null.
		if (!parent.controller.bound) {
			Intent intent = new Intent(parent.controller.activity, SearchVmsService.class);
			parent.controller.activity.bindService(intent, parent.controller.serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}
}
