/*
 * Task that asks the provider's file service for the addon item with the given id, passing the
 * provider along with the id, and stores what comes back in the result holder directly, including
 * null.
 */
package renterix.me.lib.async;

import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetAddonItemTask extends Task<IAddonsMgrImpl.AddonItem> {

	GetAddonItemTask(AddonItemProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result, String addonId) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
		this.addonId = addonId;
	}

	@Override
	public final void execute() {
		this.result.value = this.provider.getFileService().getAddon(this.provider, this.addonId);
	}
	
	final AddonItemProvider provider;
	final AsyncResult result;
	final String addonId;
}
