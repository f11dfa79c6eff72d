/*
 * Turns each video request into a task posted to the inherited handler, so the playback-service
 * call runs on the handler's thread and the answer lands in the caller's AsyncResult. Each method
 * passes itself as owner and error callback and the caller's callback as the done callback and
 * again as the result callback. The result callback's place differs by constructor: some tasks
 * take it right after the done callback, others after the inputs, so arguments must follow each
 * task's own order.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;
import java.util.Map;

import jsonrpc.api.call.model.VideoModel.BookMark;
import jsonrpc.api.call.model.VideoModel.Streams;
import jsonrpc.api.call.model.VideoModel;
import renterix.me.lib.model.Account;
import renterix.me.lib.model.PathInfo;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.VideoDetailCallback;

/**
 * Posts video detail, bookmark and stream requests to its handler.
 */
public final class VideoInfoManager extends BaseController implements
		ErrorCallback, VideoDetailCallback {

	public VideoInfoManager(final Context context) {
		super(context);
	}

	@Override
	public void onTagsLoaded(
			final AsyncResult<Map<String, List<PathInfo>>> callback,
			final String path) {
		handler.post(new GetTrackMapTask(this, this, callback, path, callback));
	}

	@Override
	public void loadAudioNames(final AsyncResult<List<String>> callback,
			final String path) {
		handler.post(new ListNamesTask(this, this, callback, path, callback));
	}

	@Override
	public void onTitleSet(final AsyncResult<Boolean> callback,
			final String track, final String name) {
		// track and name pass through in that order, followed by the callback in the result slot.
		handler.post(new CheckPathTask(this, this, callback, track, name,
				callback));
	}

	@Override
	public void onFlagChanged(final AsyncResult<Boolean> callback,
			final String summary, final String path) {
		handler.post(new CheckNameTask(this, this, callback, summary, path,
				callback));
	}

	@Override
	public void onBookmarkSet(final AsyncResult<Boolean> callback,
			final String item, final int start, final String year,
			final boolean album) {
		handler.post(new LoadVideoTask(this, this, callback, year, item, start,
				album, callback));
	}

	@Override
	public void onPictureFilterSet(final AsyncResult<Boolean> callback,
			final String fields, final Account value) {
		handler.post(new SaveSourceTask(this, this, callback, fields, value,
				callback));
	}

	@Override
	public void onFilterLoaded(final AsyncResult<Account> callback,
			final String fields) {
		handler.post(new FetchInfoTask(this, this, callback, callback, fields));
	}

	@Override
	public void onStateChanged(final AsyncResult<Boolean> callback,
			final String displayName, final String path) {
		// displayName and path become the key and value that CheckFlagTask passes to setPlayState.
		handler.post(new CheckFlagTask(this, this, callback, callback, displayName,
				path));
	}

	@Override
	public void onDetailsSaved(final AsyncResult<Boolean> callback, final String displayName,
			final String displayYear, final String watched,
			final String thumb, final String watched2) {
		// Arguments map by position to title, genre, director, studio and year, so watched2 is the
		// one that reaches setBookmark as year.
		handler.post(new UpdateDetailTask(this, this, callback, callback, displayName,
				displayYear, watched, thumb, watched2));
	}

	@Override
	public void onBookmarkLoaded(final AsyncResult<VideoModel.BookMark> callback,
			final String path) {
		handler.post(new GetBookMarkTask(this, this, callback, callback, path));
	}

	@Override
	public void onStreamsLoaded(final AsyncResult<VideoModel.Streams> callback,
			final String path) {
		handler.post(new GetStreamsTask(this, this, callback, callback, path));
	}


}
