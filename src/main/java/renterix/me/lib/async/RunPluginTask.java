/*
 * Runs a plugin by name through the provider's AddonsSource on the handler's thread and stores the
 * boolean result in callback5. The two log lines bracket the call.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.Logger;

final class RunPluginTask extends Task<Boolean>{

	final String pluginName;
	final AsyncResult callback5;
	final BackupProvider provider;
	RunPluginTask(final BackupProvider BackupProvider,
			final ErrorCallback errorcallback, 
			final AsyncResult asyncResult, 
			final AsyncResult asyncResult1,
			final String s)
	{
		super(errorcallback, asyncResult);
		provider = BackupProvider;
		callback5 = asyncResult1;
		pluginName = s;
	}
	@Override
	public final void execute()
	{
		
		Logger.info("mira", "next is runplugin");
		boolean bRtn;
		bRtn = provider.getFileService().runPlugin(pluginName);
		// The result is autoboxed to Boolean. If runPlugin throws, nothing is stored and Task.run
		// skips onComplete.
		callback5.value = bRtn;
		Logger.info("mira", "runplugin end");
	}
}
