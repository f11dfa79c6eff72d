/*
 * Loads thumbnail bitmaps from a media item's picture path, either as a URL or as a local file.
 * One method downsamples a remote image to 54 by 54 pixels times the screen density. Failures that
 * are caught are printed and give a null bitmap.
 */
package renterix.me.lib.query.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.ThumbnailApi;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ScreenUtils;

public final class ThumbnailProvider extends BaseService implements ThumbnailApi {
    private BitmapUtils bitmapUtils;

    public ThumbnailProvider(Context context) {
        super(context);
        this.bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public final Bitmap getRemoteThumbnail(MediaItem mediaItem) {
        Bitmap bitmap = null;
        String picPath = mediaItem.getPicPath();
        // An empty path or the literal text "null" skips the download and returns null. Any
        // exception while opening or decoding is caught here too.
        if (!(TextUtils.isEmpty(picPath) || "null".equals(picPath))) {
            try {
                bitmap = BitmapFactory.decodeStream(new URL(picPath).openStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public final Bitmap getLocalThumbnail(MediaItem mediaItem) {
        Bitmap bitmap = null;
        try {
            // A null path makes the FileInputStream constructor throw NullPointerException, which
            // only FileNotFoundException handling here does not catch.
            bitmap = BitmapFactory.decodeStream(new FileInputStream(mediaItem.getPicPath()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public final Bitmap getScaledRemoteThumbnail(MediaItem mediaItem) {
        Bitmap bitmap = null;
        try {
            String picPath = mediaItem.getPicPath();
            // The context must be an Activity; any other context throws ClassCastException, which
            // is not caught because only OutOfMemoryError is.
            float density = ScreenUtils.getDensity((Activity) this.context);
            // Bounds are read from one stream and pixels from a second one opened afresh, because
            // reading the bounds uses up the first stream; the image is downloaded twice.
            InputStream openUrlStream = openUrlStream(picPath);
            Rect decodeBounds = BitmapUtils.decodeBounds(openUrlStream);
            openUrlStream = openUrlStream(picPath);
            // The target side is 54 times the density, truncated: density 2.0 gives 108 by 108 and
            // density 1.5 gives 81 by 81.
            bitmap = this.bitmapUtils.decodeSampled(openUrlStream, decodeBounds, (int) (54.0f * density), (int) (density * 54.0f));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns null on a malformed URL or an I/O failure. It sets only a 30 s connect timeout; no
     * read timeout is set, so the connection's default read timeout applies.
     */
    private static InputStream openUrlStream(String str) {
        InputStream inputStream = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return inputStream;
    }
}
