/*
 * Task posted by DataHandler.onVersionLoaded that reads the StreamInfo for one video id from the
 * owner's thumb service rather than from the RPC provider.
 */
package renterix.me.lib.async;

import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadVideoInfoTask extends Task<StreamInfo>
{
	LoadVideoInfoTask(DataHandler handler, ErrorCallback onError, AsyncResult<StreamInfo> callback,int videoID, AsyncResult<StreamInfo> result)
	{
		super(onError, callback);
		owner = handler;
		mVideoId = videoID;
		mCallback = result;
	}
	
	final DataHandler owner;
	final int mVideoId;
	final AsyncResult<StreamInfo> mCallback;

	@Override
	public final void execute() {
		// Whatever getItem returns, null included, becomes the result.
		StreamInfo videoInfo = owner.getThumbService().getItem(mVideoId);
		mCallback.value =videoInfo;
	}
}
