/*
 * Receives an actor photo requested by CastPanel.showActors and sets it on the ImageView captured
 * for that row; the videoId argument is not used.
 */
package renterix.me.phone.backup;

import android.graphics.Bitmap;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;

final class ImageLoadCallback implements
        ThumbnailCallback {
    final CastPanel owner;

    private final ImageView image;

    ImageLoadCallback(CastPanel owner, ImageView image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onThumbnailReady(Bitmap image,
                                       String videoId) {
        // this.image is the field; the bare name image here is the incoming bitmap parameter.
        this.image.setImageBitmap(image);
    }
}
