/*
 * Task that passes the addon id to the settings service's clearPath and then marks the result
 * holder true; the result reports only that clearPath returned without throwing.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class DeleteAddonTask extends Task<Boolean> {

	DeleteAddonTask(LocalFileManager manager, ErrorCallback error, AsyncResult callback, String addonId, AsyncResult result) {
		super(error, callback);
		this.manager = manager;
		this.addonId = addonId;
		this.result = result;
	}

	@Override
	public final void execute() {
		this.manager.getSettingsService().clearPath(this.addonId);
		this.result.value = true;
	}
	
	final LocalFileManager manager;
	final String addonId;
	final AsyncResult result;
}
