/*
 * Fills in details for the first VideoItem passed to execute on a worker thread, then hands it to
 * the subclass's onMediaInfoFilled on the UI thread.
 */
package renterix.me.lib.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.MediaService;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.ConnectionChecker;

public abstract class MediaInfoTask extends AsyncTask {

	private Activity activity;

	private MediaService mediaService;

	public MediaInfoTask(Activity activity) {
		this.activity = activity;
		mediaService = ProviderFactory.getSourceProvider(this.activity);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		VideoItem[] videoItems = (VideoItem[]) params;
		return fillMediaInfo(videoItems);
	}

	@Override
	protected void onPostExecute(Object result) {
		onMediaInfoFilled((VideoItem) result);
	}

	private VideoItem fillMediaInfo(VideoItem... items) {
		// Only the first item is used, and an empty argument list throws.
		VideoItem item = items[0];

		if (!isCancelled()) {
			try {

				ConnectionChecker.checkNetwork(activity);

				// Both values are read before resolveStream runs. An item whose id is resolved in
				// this run therefore gets details and subtitles only on a later run.
				String tmdbId = item.getId();
				String releaseDate = item.getReleaseDate();

				if (TextUtils.isEmpty(tmdbId) || "Failure".equals(tmdbId)) {
					item = mediaService.resolveStream(item);
				}

				if (TextUtils.isEmpty(releaseDate)
						&& !TextUtils.isEmpty(tmdbId)
						&& !"Failure".equals(tmdbId)) {
					item = mediaService.fetchDetails(item);
					item = mediaService.fetchSubtitles(item);
				}

			} catch (NetworkUnavailableException e) {
				// Without a network the item comes back unchanged, as it does when the task was
				// cancelled.
				e.printStackTrace();
			}
		}

		return item;
	}

	protected abstract void onMediaInfoFilled(VideoItem item);
}
