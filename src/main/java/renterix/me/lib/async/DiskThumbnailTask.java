/*
 * An AsyncResult whose run method falls back to the owner's disk loader while no bitmap is stored
 * in its value yet, passing along the media item, target, context, file path and thumbnail key
 * given at construction.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.graphics.Bitmap;

import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class DiskThumbnailTask extends AsyncResult<Bitmap> {
    final BaseController      owner;
    final MediaItem    media;
    final ThumbnailCallback target;
    final Context             context;
    final String              filePath;
    final String              thumbKey;

    DiskThumbnailTask(BaseController controller, MediaItem media,
                         ThumbnailCallback target, Context context,
                         String filePath, String thumbKey) {
        this.owner = controller;
        this.media = media;
        this.target = target;
        this.context = context;
        this.filePath = filePath;
        this.thumbKey = thumbKey;
    }

    @Override
    public final void run() {
        // A non-null value means a bitmap is already present, so run does nothing; only a null
        // value starts the disk load.
        if (this.value == null) {
            String picUrl = media.getPicPath();
            Logger.info(BaseController.TAG, "getThumbFromDisk"+picUrl);
            this.owner.loadFromDisk(this.target, this.media, this.context,
                          this.filePath, this.thumbKey);
        }
    }
}
