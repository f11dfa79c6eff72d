/*
 * Task posted by MediaSourceProvider.onListUpdated that reads the picture folders from the cache
 * service and stores that list, without copying or filtering, in the result holder.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

import java.util.List;

final class ListAllSourcesTask extends Task<List<MediaSource>> {

	ListAllSourcesTask(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<MediaSource> sources = this.provider.getCacheService().getPictureFolders();
		this.result.value = sources;
	}
	
	final MediaSourceProvider provider;
	final AsyncResult result;
}
