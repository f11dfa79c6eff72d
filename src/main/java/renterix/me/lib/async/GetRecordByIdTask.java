/*
 * Task posted by DataHandler.onRoomLoaded that looks up one Subtitle by video id through the RPC
 * provider's findItemById.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetRecordByIdTask extends Task<Subtitle>
{
	GetRecordByIdTask(DataHandler handler, ErrorCallback onError, AsyncResult<Subtitle> callback, int videoId, AsyncResult<Subtitle> result)
	{
		super(onError, callback);
		owner = handler;
		mVideoId = videoId;
		mCallback = result;
	}
	
	final DataHandler owner;
	final AsyncResult<Subtitle> mCallback;
	final int mVideoId;
	
	@Override
	public final void execute() {
		// The int is boxed before the call; whatever findItemById returns, null included, is
		// stored as the result.
		Subtitle subtitle = owner.getRpcProvider().findItemById(Integer.valueOf(mVideoId));
		mCallback.value = subtitle;
	}
}
