// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Told when a load starts (a()), has shown its bitmap (a(View, Bitmap)) or failed (b()); each does nothing until overridden. */
public class d implements ImageLoadingListener {
    public void a() {
    }

    public void a(View view, Bitmap bitmap) {
    }

    public void b() {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        a();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        b();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(view, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
