/*
 * Receives the channel artwork requested by ChannelDetailController.loadPicture and shows it in
 * the thumbnail view; a null bitmap keeps the current image, and the path is not used.
 */
package renterix.me.phone.backup;

import android.graphics.Bitmap;

import renterix.me.lib.async.ThumbnailCallback;

final class ChannelPicCallback implements ThumbnailCallback {

    final ChannelDetailController owner;

    ChannelPicCallback(ChannelDetailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onThumbnailReady(Bitmap bitmap, String path) {
        if (bitmap != null) {
            owner.thumbnailView.setImageBitmap(bitmap);
        }
    }

}
