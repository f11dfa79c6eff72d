/*
 * Task that asks the settings service whether the addon is enabled for the given mode and stores
 * that boolean answer in its result holder.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class EnableAddonTask extends Task<Boolean> {

	/**
	 * Argument order is result, then mode, then addonId, unlike most sibling tasks, which take the
	 * id before the result.
	 */
	EnableAddonTask(LocalFileManager manager, ErrorCallback error, AsyncResult callback, AsyncResult result, int mode, String addonId) {
		super(error, callback);
		this.manager = manager;
		this.result = result;
		this.mode = mode;
		this.addonId = addonId;
	}

	@Override
	public final void execute() {
		this.result.value = manager.getSettingsService().isEnabled(this.mode, this.addonId);
	}

	final LocalFileManager manager;
	final AsyncResult result;
	final int mode;
	final String addonId;
}
