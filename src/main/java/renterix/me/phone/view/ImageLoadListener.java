/*
 * Switches a FileImageView between visibility states of its image, placeholder, progress bar and
 * label, and tells the view's item through onLoadFinished once a bitmap result or a failure
 * arrives.
 */
package renterix.me.phone.view;

import android.graphics.Bitmap;
import android.view.View;

final class ImageLoadListener extends com.a.a.b.f.d {
  final FileImageView imageView;

  ImageLoadListener(final FileImageView view) {
    imageView = view;
  }

  /**
   * Shows the placeholder, progress bar and label; the image is INVISIBLE, so it keeps its layout
   * space.
   */
  @Override
  public final void a() {
    imageView.imageView.setVisibility(View.INVISIBLE);
    imageView.placeholderView.setVisibility(View.VISIBLE);
    imageView.progressBar.setVisibility(View.VISIBLE);
    imageView.label.setVisibility(View.VISIBLE);
  }

  @Override
  public final void a(final View view, final Bitmap loadedImage) {
    // With a bitmap, the image replaces the other three views. With a null bitmap, visibility
    // stays unchanged but the item is still notified, and a null item means nothing happens.
    if ((imageView.item != null) && (loadedImage != null)) {
      imageView.imageView.setVisibility(View.VISIBLE);
      imageView.placeholderView.setVisibility(View.GONE);
      imageView.progressBar.setVisibility(View.GONE);
      imageView.label.setVisibility(View.GONE);
      imageView.item.onLoadFinished();
    } else if (imageView.item != null) {
      imageView.item.onLoadFinished();
    }

  }

  /**
   * Leaves only the placeholder visible: the progress bar and label are GONE, while the image
   * stays INVISIBLE.
   */
  @Override
  public final void b() {
    imageView.imageView.setVisibility(View.INVISIBLE);
    imageView.placeholderView.setVisibility(View.VISIBLE);
    imageView.progressBar.setVisibility(View.GONE);
    imageView.label.setVisibility(View.GONE);
    if (imageView.item != null) {
      imageView.item.onLoadFinished();
    }
  }
}
