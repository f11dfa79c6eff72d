// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** Shows a loaded bitmap in its view as it is. */
public class b implements BitmapDisplayer {
    private final BitmapDisplayer displayer = new SimpleBitmapDisplayer();

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        displayer.display(bitmap, imageAware, loadedFrom);
    }
}
