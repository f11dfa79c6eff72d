// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b.f;

import android.widget.AbsListView;

import com.a.a.b.f_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/** Pauses the loader while a list scrolls or flings, and hands each scroll event on to listener. */
public class c extends PauseOnScrollListener {
    public c(f_2 loader, AbsListView.OnScrollListener listener) {
        // f_2 hands on to UIL's one loader
        super(ImageLoader.getInstance(), true, true, listener);
    }
}
