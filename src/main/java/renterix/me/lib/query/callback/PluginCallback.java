/*
 * Extends BaseCallback with addon results for a String: an AppDetail, an AddonItem and a Float
 * progress, each through an AsyncResult holder, plus onMessage for plain text.
 */
package renterix.me.lib.query.callback;

import cn.pellador.app.item.AppDetail;
import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;

import cn.pellador.libAddons.IAddonsMgrImpl;
public interface PluginCallback extends BaseCallback {
	void onSettingsLoaded(AsyncResult<AppDetail> listener, String object);
	void onAddonsLoaded(AsyncResult<IAddonsMgrImpl.AddonItem> listener, String object);
	void onProgress(AsyncResult<Float> listener, String object);
	void onMessage(String message);
}
