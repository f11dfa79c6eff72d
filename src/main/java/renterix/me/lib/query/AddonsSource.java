/*
 * Some calls report failures through an ErrorCallback and the rest do not. Plugins are fetched by
 * add-on id or by URL, then run by id, and a running plugin can be aborted.
 */
package renterix.me.lib.query;

import java.util.List;

import cn.pellador.app.item.AppDetail;
import cn.pellador.app.item.ItemGroup;
import cn.pellador.libAddons.IAddonsMgrImpl.AddonItem;
import cn.pellador.libAddons.IAddonsMgrImpl.PluginItem;

import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Installed add-ons, the add-on store and the plugins the add-on engine runs.
 */
public interface AddonsSource {
	List<AddonItem> getInstalledAddons(ErrorCallback callback);

	/**
	 * Returns a single page of the store list, chosen by page number.
	 */
	ItemGroup getAddonList(ErrorCallback callback, int page);

	float getAddonRating(ErrorCallback callback, String id);

	AppDetail getAddonDetails(String id);

	AddonItem getAddon(ErrorCallback callback, String id);

	void uninstallAddon(String id);

	List<PluginItem> getPlugins(String id);

	List<PluginItem> getPluginItems(String url);

	/**
	 * Reports through its result whether the plugin ran.
	 */
	boolean runPlugin(String id);

	void setLocalLanguage(String language);

	/**
	 * Takes no id, so it stops whatever is currently executing.
	 */
	void abortExecution();
}
