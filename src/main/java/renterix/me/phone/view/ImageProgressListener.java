/*
 * Shows progress as a whole-number percentage in the label, so 512 of 2048 displays 25%.
 */
package renterix.me.phone.view;

final class ImageProgressListener implements com.a.a.b.f.b {
  final FileImageView imageView;

  ImageProgressListener(final FileImageView view) {
    imageView = view;
  }

  @Override
  public final void a(final int current, final int total) {
    imageView.label.setText(current * 100 / total + "%");
  }
}
