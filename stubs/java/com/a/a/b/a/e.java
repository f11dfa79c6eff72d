// Stand-in for an image loader under obfuscated names (com.a.a), shaped like Universal-Image-Loader: hands on to universal-image-loader 1.9.5.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** How a picture is scaled down while it is decoded. */
public enum e {
    EXACTLY, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT;

    public ImageScaleType scaleType() {
        return ImageScaleType.valueOf(name());
    }
}
