// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b;

import android.widget.ImageView;

import com.a.a.b.f.d;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The image loader: shows the image at a URI in an ImageView, loaded and decoded off the UI thread. */
public final class f_2 {
    private static f_2 instance;

    /** The one loader. */
    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public void a(String uri, ImageView view) {
        a(uri, view, null, null);
    }

    public void a(String uri, ImageView view, d_2 options) {
        a(uri, view, options, null);
    }

    /** Null options take the loader's defaults; the listener may be null. */
    public void a(String uri, ImageView view, d_2 options, d listener) {
        ImageLoader loader = ImageLoader.getInstance();
        // Universal-Image-Loader throws IllegalStateException if an image is displayed before
        // init; this stub instead initialises the shared loader with the default configuration.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        loader.displayImage(uri, view, options == null ? null : options.options, listener);
    }
}
