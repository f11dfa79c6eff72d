/*
 * Task posted by MediaSourceProvider.setListener that loads picture sources from the cache
 * service, passing the provider along, and stores the returned list directly in the result holder.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

import java.util.List;

final class ListSourcesTask extends Task<List<MediaSource>> {
	
	ListSourcesTask(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
	}

	@Override
	public final void execute() {
		List<MediaSource> sources = this.provider.getCacheService().loadPictureSources(this.provider);
		this.result.value = sources;
	}
	
	final MediaSourceProvider provider;
	final AsyncResult result;
}
