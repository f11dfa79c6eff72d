/*
 * Task posted by DataHandler.onRoomMoved that passes a Subtitle to the RPC provider's resolveItem
 * and returns the Subtitle that call yields.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class ResolveRecordTask extends Task<Subtitle>
{
	ResolveRecordTask(DataHandler handler, ErrorCallback onError, AsyncResult<Subtitle> callback,Subtitle subtitle, AsyncResult<Subtitle> result)
	{
		super(onError, callback);
		owner = handler;
		mSubtitle = subtitle;
		mCallback = result;
	}
	
	final DataHandler owner;
	final Subtitle mSubtitle;
	final AsyncResult<Subtitle> mCallback;

	@Override
	public final void execute() {
		// The resolved Subtitle, null included, is stored without further checks.
		Subtitle subtitle = owner.getRpcProvider().resolveItem(mSubtitle);
		mCallback.value = subtitle;
	}
}
