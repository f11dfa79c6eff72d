/*
 * Task posted by MediaSourceProvider.onListRefreshed that fetches upload source items from the
 * cache service, sorted on the "file" field in ascending order, wraps each item in a MediaSource
 * in the same order, and stores the new list in the result holder.
 */
package renterix.me.lib.async;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ListModel;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ListFilesTask2 extends Task<List<MediaSource>> {
	
	ListFilesTask2(MediaSourceProvider provider, ErrorCallback error, AsyncResult callback, AsyncResult result) {
		super(error, callback);
		this.provider = provider;
		this.result = result;
	}

	@Override
	public final void execute() {
		ListModel.Sort sort = new ListModel.Sort(false, "file", "ascending");
		
		List<ListModel.SourceItem> items = this.provider.getCacheService().getUploadSources(this.provider, sort);
		// A null item list gives a null result, while an empty one gives an empty list, so callers
		// can tell the two cases apart.
		if (items != null) {
			List<MediaSource> sources = new ArrayList<MediaSource>();
			for (int i = 0; i < items.size(); i++) {
				// Each MediaSource is built from one SourceItem, so the output has exactly as many
				// entries as the fetched list.
				MediaSource source = new MediaSource(items.get(i));
				
				sources.add(source);
			}
			
			this.result.value = sources;
		} else {
			this.result.value = null;
		}
	}
	
	final MediaSourceProvider provider;
	final AsyncResult result;
}
