/*
 * Task that fetches the rating for one addon id from the file service, passing the provider as
 * well, and stores that Float value in its result holder as returned.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetAddonScoreTask extends Task<Float> {

	GetAddonScoreTask(AddonItemProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result, String addonId) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
		this.addonId = addonId;
	}

	@Override
	public final void execute() {
		this.result.value = this.provider.getFileService().getAddonRating(this.provider, this.addonId);
	}
	
	final AddonItemProvider provider;
	final AsyncResult result;
	final String addonId;
}
