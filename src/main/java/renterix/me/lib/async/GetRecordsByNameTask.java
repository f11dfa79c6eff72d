/*
 * Task posted by DataHandler.onRoomsByName that lists Subtitle records through the RPC provider's
 * findItemsByPath.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetRecordsByNameTask extends Task<List<Subtitle>>
{
	GetRecordsByNameTask(DataHandler handler, ErrorCallback onError, AsyncResult<List<Subtitle>> callback, String userPath, AsyncResult<List<Subtitle>> result)
	{
		super(onError, callback);
		// Although DataHandler passes a name, it is kept as mUrl and used as the path argument of
		// findItemsByPath.
		mUrl = userPath;
		owner = handler;
		mCallback = result;
	}
	
	final DataHandler owner;
	final String mUrl;
	final AsyncResult<List<Subtitle>> mCallback;

	@Override
	public final void execute() {
		List<Subtitle> list = owner.getRpcProvider().findItemsByPath(mUrl);
		mCallback.value =list;
	}
}
