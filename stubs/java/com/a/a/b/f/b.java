// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b.f;

/** Told how much of an image has been read. */
public interface b {
    void a(int current, int total);
}
