package renterix.me.lib.query.callback;

import java.util.List;

import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;
import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.model.Progress;

/**
 * setListener here overloads BaseCallback's version with a holder for a list of addon items.
 */
public interface ItemListCallback extends BaseCallback {
	void setListener(AsyncResult<List<IAddonsMgrImpl.AddonItem>> listener);
	void onPageLoaded(AsyncResult<Progress> listener, int sign, int id, int page);
	void onCategoryLoaded(AsyncResult<List<ExecutorDownloadTask>> listener, String object);
}
