/*
 * Loads Bitmaps for MediaItems, either from the device through MediaUtils or over the inherited
 * client. Each stream is decoded with BitmapFactory and closed in a finally block. The three
 * remote loaders skip an empty picture path or the literal text "null", and return null when
 * nothing loads or decoding runs out of memory.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jsonrpc.api.util.UrlCoder;

import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.ImageSource;
import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.MediaUtils;

public final class ImageProvider extends BaseService implements ImageSource {
    public ImageProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final Bitmap loadBitmap(MediaItem item) {
        return MediaUtils.getThumbnail(context, item);
    }

    @Override
    public final Bitmap loadRemoteBitmap(MediaItem item) {
        Bitmap bitmap = null;
        try {
            String url = item.getPicPath();
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                // The cast selects the Map overload of openStream, passing null for it; the
                // picture path goes to openStream unchanged, unlike the thumbnail loaders, which
                // encode it.
                InputStream inputStream = client.openStream(url, (Map) null);
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    FileUtils.closeQuietly(inputStream);
                }
            }
        } catch (IOException ioe) {
            // An I/O failure is printed and the method returns null.
            ioe.printStackTrace();
        } catch (OutOfMemoryError oom) {
            // not enough memory to decode; return null
        }
        return bitmap;
    }

    @Override
    public final Bitmap loadThumbnail(MediaItem item) {
        Bitmap bitmap = null;
        String url = item.getPicPath();
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            String imagePath;
            if (url.startsWith("image://")) {
                imagePath = UrlCoder.encode(url, "UTF-8");
            } else {
                imagePath = UrlCoder.encode("image://" + UrlCoder.encode(url, "UTF-8")
                        + "/transform?size=thumb", "UTF-8");
            }
            // Thumbnails and video frames are both requested with the "/image/" prefix argument.
            InputStream inputStream = client.openStream(imagePath, "/image/");
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (OutOfMemoryError oom) {
                // not enough memory to decode; return null
            } finally {
                FileUtils.closeQuietly(inputStream);
            }
        }
        return bitmap;
    }

    @Override
    public final Bitmap loadVideoThumbnail(MediaItem item) {
        Bitmap bitmap = null;
        String path = item.getPicPath();
        if (!TextUtils.isEmpty(path) && !"null".equals(path)) {
            String url = UrlCoder.encode("image://video@"
                    + UrlCoder.encode(path, "UTF-8"), "UTF-8");
            InputStream inputStream = client.openStream(url, "/image/");
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (OutOfMemoryError oom) {
                // not enough memory to decode; return null
            } finally {
                FileUtils.closeQuietly(inputStream);
            }
        }
        return bitmap;
    }

}
