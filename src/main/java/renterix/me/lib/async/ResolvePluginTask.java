/*
 * Looks up a plugin's path by id through the IAddonsMgrImpl singleton, not through the provider,
 * and stores the path in callback4 on the handler's thread.
 */
package renterix.me.lib.async;

import cn.pellador.libAddons.IAddonsMgrImpl;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.Logger;

final class ResolvePluginTask extends Task<String> {
	final AsyncResult callback4;
	final BackupProvider provider;
	final String pluginId;

	ResolvePluginTask(final BackupProvider BackupProvider,
	  final ErrorCallback errorcallback, final AsyncResult asyncResult, final String s, final AsyncResult asyncResult1)
	{
		super(errorcallback, asyncResult);
		provider = BackupProvider;
		pluginId = s;
		callback4 = asyncResult1;
	}

	public final void execute()
	{
		String str = null;
		// PluginItem is an inner class, so creating it needs the manager instance. m_strPath is
		// read only when GetPlugInResult returns true; otherwise callback4.value is set to null.
		IAddonsMgrImpl.PluginItem pluginItem=IAddonsMgrImpl.Get().new PluginItem();
		if(IAddonsMgrImpl.Get().GetPlugInResult(pluginId, pluginItem)){
			str=pluginItem.m_strPath;
			Logger.debug("mira", "get url:"+str);
		}
		callback4.value = str;
	}
}
