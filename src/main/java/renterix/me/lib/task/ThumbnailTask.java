/*
 * Builds a thumbnail for one media item on a worker thread and stores it in the MemCacheThread
 * cache, replacing any earlier entry. A null bitmap leaves the cache untouched. Nothing is
 * returned, so callers must read the cache.
 */
package renterix.me.lib.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import renterix.me.lib.async.MemCacheThread;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

public class ThumbnailTask extends AsyncTask {

	private static final String TAG = ThumbnailTask.class.getSimpleName();

	private Activity activity;
	private MediaItem media;

	public ThumbnailTask(Activity activity, MediaItem media) {
		this.activity = activity;
		this.media = media;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// 获取一张缩略图
		Bitmap bitmap = MediaUtils.getThumbnail(activity, media);
		if (bitmap != null) {
			MemCacheThread.removeCached(media);
			MemCacheThread.putCached(media, bitmap);
		}

		Logger.info(TAG, "doInBackground");

		return null;
	}

}
