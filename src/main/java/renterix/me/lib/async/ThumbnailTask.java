/*
 * Completion hook of a thumbnail lookup. It carries the controller, media item, holder, context,
 * path and name needed for a network fallback.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class ThumbnailTask extends AsyncResult<Bitmap> {
	final BaseController owner;
	final MediaItem source;
	final ThumbnailCallback holder;
	final Context context;
	final String path;
	final String name;

	ThumbnailTask(BaseController owner, MediaItem source, ThumbnailCallback holder, Context context, String path, String name) {
		this.owner = owner;
		this.source = source;
		this.holder = holder;
		this.context = context;
		this.path = path;
		this.name = name;
	}

	@Override
	public final void run() {
		// Only a missing Bitmap triggers the fallback. run logs the picture path and has the owner
		// download into the holder; a present value leaves nothing to do.
		if (value == null) {
			Logger.info(BaseController.TAG, "getThumbFromNetwork" + this.source.getPicPath());
			owner.loadFromDownload(this.holder, this.source, this.context, this.path, this.name);
		}
	}
}
