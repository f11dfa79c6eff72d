// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Builds d_2. a(), b() and c(): no image while loading, for an empty URI and on failure; d():
 * rotate by the picture's EXIF data; e(): keep in memory; f(): keep on disk; a(boolean): clear
 * the view before loading; a(Object): an extra for the downloader; the others by their types.
 */
public final class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public e_2 a() {
        builder.showImageOnLoading(0);
        return this;
    }

    public e_2 b() {
        builder.showImageForEmptyUri(0);
        return this;
    }

    public e_2 c() {
        builder.showImageOnFail(0);
        return this;
    }

    public e_2 d() {
        builder.considerExifParams(true);
        return this;
    }

    public e_2 e() {
        builder.cacheInMemory(true);
        return this;
    }

    public e_2 f() {
        builder.cacheOnDisk(true);
        return this;
    }

    public e_2 a(boolean resetView) {
        builder.resetViewBeforeLoading(resetView);
        return this;
    }

    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public e_2 a(com.a.a.b.a.e scaleType) {
        builder.imageScaleType(scaleType.scaleType());
        return this;
    }

    public e_2 a(Object extra) {
        builder.extraForDownloader(extra);
        return this;
    }

    public e_2 a(com.a.a.b.c.b displayer) {
        builder.displayer(displayer);
        return this;
    }

    public d_2 g() {
        return new d_2(builder.build());
    }
}
