/*
 * Task posted by DataHandler.onRoomCopied that asks the RPC provider's findItem for the record
 * that matches a given Subtitle.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class GetRecordTask extends Task<Subtitle>
{
	GetRecordTask(DataHandler handler, ErrorCallback onError, AsyncResult<Subtitle> callback, Subtitle subtitle2, AsyncResult<Subtitle> result)
	{
		super(onError, callback);
		owner = handler;
		mSubtitle = subtitle2;
		mCallback = result;
	}
	
	final DataHandler owner;
	final Subtitle mSubtitle;
	final AsyncResult<Subtitle> mCallback;

	@Override
	public final void execute() {
		// Whatever findItem returns, null included, becomes the AsyncResult value without further
		// checks.
		Subtitle subtitle = owner.getRpcProvider().findItem(mSubtitle);
		mCallback.value = subtitle;

	}
}
