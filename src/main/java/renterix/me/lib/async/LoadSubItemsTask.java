/*
 * Task posted by PlayHandler.onRemoteListed that browses the entries under a Subtitle and path
 * through the RPC provider and returns them as PlaybackRecords.
 */
package renterix.me.lib.async;

import java.util.List;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class LoadSubItemsTask extends Task<List<PlaybackRecord>>
{
	LoadSubItemsTask(PlayHandler handler, ErrorCallback onError, AsyncResult<List<PlaybackRecord>> callback, Subtitle subtitle, String path, int profileId, int filterId, AsyncResult<List<PlaybackRecord>> result)
	{
		super(onError, callback);
		playHandler = handler;
		mSubtitle = subtitle;
		mPath = path;
		mProfileId = profileId;
		mFilterId = filterId;
		mCallback = result;
	}

	final PlayHandler playHandler;
	final Subtitle mSubtitle;
	final String mPath;
	final int mProfileId;
	final int mFilterId;
	final AsyncResult<List<PlaybackRecord>> mCallback;

	@Override
	public final void execute() {
		// The PlayHandler itself is passed along with the profile and filter ids, and the returned
		// list is stored as is, null included.
		List<PlaybackRecord> list = playHandler.getRpcProvider().browseItems(mSubtitle,mPath,playHandler,mProfileId, mFilterId);
		mCallback.value = list;
	}
}
