/*
 * Produces Bitmaps for a MediaItem from its picture path, either by decoding a local file or by
 * streaming from the server through the inherited client. Each sampled decode follows one pattern:
 * open a stream, read the image bounds from it, close it, then open a fresh stream and decode it
 * sampled toward a target size. Full views target the screen size and remote thumbnails target 117
 * density-scaled units, so the context must be an Activity. Failures, including caught
 * OutOfMemoryErrors, end in a null return rather than an exception.
 */
package renterix.me.lib.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.LocalThumbnailSource;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.ScreenUtils;

/**
 * @Description:加载图片
 */
public final class PicThumbnailClient extends BaseService implements
		LocalThumbnailSource {

	/**
	 * Field initializers run after super(context) returns, so this decoder is built with whatever
	 * context BaseService has already stored.
	 */
	private BitmapUtils bitmapDecoder = new BitmapUtils(context);

	public PicThumbnailClient(final Context context) {
		super(context);
	}

	@Override
	public final Bitmap getThumbnail(MediaItem mediaItem) {
		String path = mediaItem.getPicPath();
		Bitmap result = null;
		if (path != null) {
			try {
				// An OutOfMemoryError from the decode leaves result null, so a null return covers
				// both a missing path and a failed decode.
				result = bitmapDecoder.decodeFileScaled(path);
			} catch (OutOfMemoryError e) {
				Runtime.getRuntime().gc();
				Logger.error("PicThumbailClient", "OutOfMemoryError");
			}
		}
		return result;
	}

	@Override
	public final Bitmap getLocalThumbnail(MediaItem mediaItem) {
		// The cast throws an uncaught ClassCastException if the service was built with a
		// non-Activity context.
		final int width = ScreenUtils.getScreenWidth((Activity) context);
		final int height = ScreenUtils.getScreenHeight((Activity) context);
		Bitmap result = null;
		final String path = mediaItem.getPicPath();
		if (path == null) {
			return null;
		}
		try {
			final File file = new File(path);
			// This first stream is used only by decodeBounds, and it is closed before the pixel
			// decode.
			InputStream in = new FileInputStream(file);
			final Rect area = BitmapUtils.decodeBounds(in);
			FileUtils.closeQuietly(in);
			// A second stream starts again at byte zero, because the first one has already been
			// read for the bounds.
			InputStream imagein = new FileInputStream(file);
			result = bitmapDecoder.decodeSampled(imagein, area, width, height);
			FileUtils.closeQuietly(imagein);
			// Rotation runs after both streams are closed, and it is given the file path rather
			// than a stream.
			result = bitmapDecoder.applyExifRotation(result, path);
		} catch (OutOfMemoryError e) {
			// A bitmap that was already decoded when memory ran out, for example during the
			// rotation step, is recycled and dropped; otherwise a collection is requested and the
			// error logged.
			if (result != null && !result.isRecycled()) {
				result.recycle();
				result = null;
			} else {
				Runtime.getRuntime().gc();
				Logger.error("PicThumbailClient", "OutOfMemoryError");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.error("PicThumbailClient", "FileNotFoundException");
		}
		return result;
	}

	@Override
	public final Bitmap getRemoteThumbnail(MediaItem mediaItem) {
		Bitmap result = null;
		try {
			ConnectionChecker.checkNetwork(context);
			String path = mediaItem.getPicPath();
			Logger.info("PicThumbailClient", "getPicThumbail_path" + path);
			if (!TextUtils.isEmpty(path)) {
				// A path that already ends in the thumbnail transform suffix is URL-encoded only
				// once; any other path is first wrapped as a thumbnail request.
				if (!path
						.endsWith("/transform?size=thumb")) {
					path = URLEncoder.encode("image://"
							+ URLEncoder.encode(path, "UTF-8")
							+ "/transform?size=thumb",
							"UTF-8");
				} else {
					path = URLEncoder.encode(path, "UTF-8");
				}
				float s = ScreenUtils.getDensity((Activity) context);
				// The target is 117 by 117 scaled by screen density and truncated to int: a
				// density of 1.5 gives 175.5, which is stored as 175.
				final int width = (int) (117.0F * s);
				final int height = (int) (s * 117.0F);
				// The same encoded path is opened twice, first for the bounds and then for the
				// sampled decode.
				InputStream stream = client.openStream(path,
						"/image/");
				final Rect area = BitmapUtils.decodeBounds(stream);
				FileUtils.closeQuietly(stream);
				InputStream input = client.openStream(path,
						"/image/");
				result = bitmapDecoder.decodeSampled(input, area, width, height);
				FileUtils.closeQuietly(input);
			}
		} catch (UnsupportedEncodingException e) {
			// Encoding and network failures are only printed, and the method returns null.
			e.printStackTrace();
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public final Bitmap getHdPicture(MediaItem item) {
		InputStream in = null;
		Bitmap result = null;
		// Unlike the remote thumbnail, the HD picture targets the full screen size, encodes the
		// path once and requests it with "/file/".
		int width = ScreenUtils.getScreenWidth((Activity) context);
		int height = ScreenUtils.getScreenHeight((Activity) context);
		try {
			ConnectionChecker.checkNetwork(context);
			String path = item.getPicPath();
			Logger.info("PicThumbailClient", "getPicHD_path" + path);
			if (!TextUtils.isEmpty(path)) {
				path = URLEncoder.encode(path, "UTF-8");
				in = client.openStream(path,
						"/file/");
				final Rect area = BitmapUtils.decodeBounds(in);
				in = client.openStream(path,
						"/file/");
				result = bitmapDecoder.decodeSampled(in, area, width, height);
				if (in != null) {
					in.close();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			if (result != null && !result.isRecycled()) {
				result.recycle();
				result = null;
			} else {
				Runtime.getRuntime().gc();
				Logger.info("PicThumbailClient", "内存溢出");
			}
		} catch (NetworkUnavailableException e) {
			e.printStackTrace();
		} finally {
			// Whatever stream in holds when the method ends is closed here, on success and on
			// every caught error.
			FileUtils.closeQuietly(in);
		}
		return result;
	}
}
