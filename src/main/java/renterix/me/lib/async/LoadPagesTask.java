package renterix.me.lib.async;

import renterix.me.lib.model.PluginList;
import renterix.me.lib.query.AddonsSource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Lists plugins for a key. listPlugins gets only the key; start is stored in total, count in page
 * and their difference in pageSize, as passed in.
 */
final class LoadPagesTask extends Task<PluginList> {
	final AsyncResult callback2;
	final int count;
	final String key;
	final BackupProvider provider;
	final int start;
	
	LoadPagesTask(final BackupProvider BackupProvider,
	  final ErrorCallback errorcallback,
	  final AsyncResult asyncResult,
	  final String s, final int i, final int j, final AsyncResult asyncResult1)
	{
		super(errorcallback, asyncResult);
		provider = BackupProvider;
		key = s;
		start = i;
		count = j;
		callback2 = asyncResult1;
	}

	public final void execute()
	{
		PluginList list = new PluginList();
		AddonsSource addonsSource = provider.getFileService();
		BackupProvider BackupProvider = provider;
		list.plugins = addonsSource.getPlugins(key);
		list.total = start;
		list.page = count;
		list.pageSize = count - start;
		// The value goes to asyncResult1, but Task.run reports asyncResult. onComplete sees the
		// value only when both are the same object.
		callback2.value = list;
	}
}
