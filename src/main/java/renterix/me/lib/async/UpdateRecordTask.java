/*
 * Task posted by DataHandler.onRoomChecked that passes a video id and a string to the RPC
 * provider's renameSource.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class  UpdateRecordTask extends Task<Boolean>
{
	UpdateRecordTask(DataHandler handler, ErrorCallback onError, AsyncResult<Boolean> callback, int videoId, String status, AsyncResult<Boolean> result)
	{
		super(onError, callback);
		owner = handler;
		mVideoId = videoId;
		mStatus = status;
		mCallback = result;
	}
	
	final DataHandler owner;
	final int mVideoId;
	final String mStatus;
	final AsyncResult<Boolean> mCallback;

	@Override
	public final void execute() {
		owner.getRpcProvider().renameSource(mVideoId,mStatus);
		// True is reported once renameSource returns; no result from that call is read.
		mCallback.value =true;
	}
}
