/*
 * Task that fetches plugin items for a key from the provider's AddonsSource on the handler's
 * thread. It stores them in a new PluginList and puts that list in callback3; Task.run then
 * reports completion.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.PluginList;
import renterix.me.lib.query.AddonsSource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Lists plugin summaries for a key. start is always 0, and the count argument is stored in page
 * and pageSize.
 */
final class LoadCountTask extends Task<PluginList> {
	final AsyncResult callback3;
	final int count;
	final String key;
	final BackupProvider provider;
	final int start;

	LoadCountTask(final BackupProvider BackupProvider,
	  final ErrorCallback errorcallback, final AsyncResult asyncResult,
	  final String s, final int i, final AsyncResult asyncResult1)
	{
		super(errorcallback, asyncResult);
		provider = BackupProvider;
		key = s;
		start = 0;
		count = i;
		callback3 = asyncResult1;
	}

	public final void execute()
	{
		PluginList list = new PluginList();
		AddonsSource addonsSource = provider.getFileService();
		BackupProvider BackupProvider = provider;
		list.plugins = addonsSource.getPluginItems(key);
		// total is always 0 here. For example, count 20 gives page 20 and pageSize 20 - 0 = 20.
		list.total = start;
		list.page = count;
		list.pageSize = count - start;
		callback3.value = list;
	}
}
