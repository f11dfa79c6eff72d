/*
 * Task posted by AddonsProvider.loadAddons that fetches the installed addon items from the file
 * service, passing the provider, and stores the list as returned in the result holder.
 */
package renterix.me.lib.async;

import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

import java.util.List;

final class ListAddonsTask extends Task<List<IAddonsMgrImpl.AddonItem>> {

	ListAddonsTask(AddonsProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
	}

	@Override
	public final void execute() {
		this.result.value = this.provider.getFileService().getInstalledAddons(this.provider);
	}
	
	final AddonsProvider provider;
	final AsyncResult result;
}
