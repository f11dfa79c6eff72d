/*
 * Task posted by DataHandler.onRoomsLoaded that reads every Subtitle record through the RPC
 * provider's listAllItems and stores the list as the result.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadRecordsTask extends Task<List<Subtitle>>
{
	LoadRecordsTask(DataHandler handler, ErrorCallback onError, AsyncResult<List<Subtitle>> callback, AsyncResult<List<Subtitle>> result)
	{
		super(onError, callback);
		owner = handler;
		mCallback = result;
	}
	
	
	final DataHandler owner;
	final AsyncResult<List<Subtitle>> mCallback;

	@Override
	public final void execute() {
		// The list is stored as returned; nothing here filters or sorts it.
		List<Subtitle> list = owner.getRpcProvider().listAllItems();
		mCallback.value =list;
	}
}
