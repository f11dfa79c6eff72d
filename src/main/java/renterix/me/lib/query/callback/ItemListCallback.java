/*
 * Besides the addon loader, adds a Progress result for three ints and an ExecutorDownloadTask list
 * for one String, each through an AsyncResult holder.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;
import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.model.Progress;

/**
 * loadAddons returns the installed addon items through its holder.
 */
public interface ItemListCallback extends BaseCallback {
	void loadAddons(AsyncResult<List<IAddonsMgrImpl.AddonItem>> listener);
	void onPageLoaded(AsyncResult<Progress> listener, int sign, int id, int page);
	void onCategoryLoaded(AsyncResult<List<ExecutorDownloadTask>> listener, String object);
}
