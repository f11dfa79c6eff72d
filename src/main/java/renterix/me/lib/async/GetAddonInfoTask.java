/*
 * Task that looks up the detail record for one addon id through the provider's file service and
 * stores the returned AppDetail unchanged in its result holder; a null return is stored as null.
 */
package renterix.me.lib.async;

import cn.pellador.app.item.AppDetail;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetAddonInfoTask extends Task<AppDetail> {

	GetAddonInfoTask(AddonItemProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result, String addonId) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
		this.addonId = addonId;
	}

	@Override
	public final void execute() {
		this.result.value = this.provider.getFileService().getAddonDetails(this.addonId);
	}
	
	final AddonItemProvider provider;
	final AsyncResult result;
	final String addonId;
}
