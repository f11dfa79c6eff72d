/*
 * Runs on the data thread for DataHandler.onRoomUpdated: passes one Subtitle to the owner's RPC
 * provider through lookupItem, then reports success in the AsyncResult.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class AddRecordTask extends Task<Boolean>
{
	AddRecordTask(DataHandler handler, ErrorCallback onError, AsyncResult<Boolean> callback, Subtitle subtitle, AsyncResult<Boolean> result)
	{
		super(onError, callback);
		owner = handler;
		mSubtitle = subtitle;
		mCallback = result;
	}
	
	final DataHandler owner;
	final Subtitle mSubtitle;
	final AsyncResult<Boolean> mCallback;

	@Override
	public final void execute() {
		owner.getRpcProvider().lookupItem(mSubtitle);;
		// True is set whenever lookupItem returns; no result from that call is read.
		mCallback.value =true;
	}
}
