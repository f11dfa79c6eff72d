/*
 * Task posted by DataHandler.onRoomDeleted that passes one user id to the RPC provider's
 * removeSource, then reports true once that call returns.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class  DeleteRecordTask extends Task<Boolean>
{
	DeleteRecordTask(DataHandler handler, ErrorCallback onError, AsyncResult<Boolean> callback,String userId, AsyncResult<Boolean> result)
	{
		super(onError, callback);
		owner = handler;
		mUserId = userId;
		mCallback = result;
	}
	
	final DataHandler owner;
	final String mUserId;
	final AsyncResult<Boolean> mCallback;

	@Override
	public final void execute() {
		owner.getRpcProvider().removeSource(mUserId);
		mCallback.value =true;
	}
}
