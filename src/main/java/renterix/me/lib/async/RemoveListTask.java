/*
 * Task that removes each path in the list as a source through the settings service, then sets the
 * result to a fresh listing from listHistory with true, so the caller sees the history after the
 * removals.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class RemoveListTask extends Task<List<Directory>> {

	RemoveListTask(LocalFileManager manager, ErrorCallback error, AsyncResult callback, 
			List listArray, AsyncResult result) {
		super(error, callback);
		this.manager = manager;
		this.paths = listArray;
		this.result = result;
	}

	@Override
	public final void execute() {
		// A null list skips the loop, so the task still returns the current history.
		for(int i=0;(this.paths !=null)&&(i<this.paths.size());i++){
			// Elements must be Strings; any other type throws ClassCastException here and stops
			// the task before the history is read.
			String path = (String)this.paths.get(i);
			this.manager.getSettingsService().removeSource(path);
		}
		this.result.value = this.manager.getSettingsService().listHistory(this.manager, true);
	}
	
	final LocalFileManager manager;
	final List paths;
	final AsyncResult result;
}
