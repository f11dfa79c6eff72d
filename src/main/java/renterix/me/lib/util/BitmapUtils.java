/*
 * Decodes images from streams, byte arrays, files and raw resources into Android Bitmaps.
 * decodeBounds reads only the header and yields the Rect that decodeSampled needs to pick an
 * inSampleSize from the image-to-request ratio and the screen density. The stream form of
 * decodeSampled also converts the result to ARGB_8888 and shrinks it to fit the request.
 * decodeFileScaled does its own bounds pass and then rotates the picture by its EXIF orientation,
 * and createLayerDrawable stacks a bitmap with a decoded resource. Only decodeSampled needs an
 * instance, because it reads the density through the held Context.
 */
package renterix.me.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils
{
  private static final String[] EXIF_TAGS = { "orientation" };

  /**
   * decodeSampled casts this to Activity to read the screen density, so it must be an Activity;
   * the cast happens inside that method's try block.
   */
  private final Context context;

  public BitmapUtils(Context context)
  {
    this.context = context;
  }

  /**
   * Ignores null and prints any IOException instead of rethrowing it, so cleanup in a finally
   * block cannot throw.
   */
  private static void closeQuietly(Closeable closeable)
  {
    if (closeable != null)
    {
      try
      {
        closeable.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * With inJustDecodeBounds no pixels are allocated, and the result runs from (0,0) to the image
   * width and height. The stream is closed in every case, so the real decode needs a freshly
   * opened stream. An exception before the size is read leaves the Rect all zero.
   */
  public static Rect decodeBounds(InputStream stream)
  {
	Rect rect = new Rect();
    try {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		rect.right = options.outWidth;
		rect.bottom = options.outHeight;

		Logger.info("BitmapUtils", "options.outWidth="+options.outWidth+" , options.outHeight="+options.outHeight);
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally {
        closeQuietly(stream);
	}
    return rect;
  }

  /**
   * Same header-only read over a byte array, which stays usable for the real decode; a null array
   * throws inside the try and returns an empty Rect.
   */
  public static Rect decodeBounds(byte[] data)
  {
    Rect rect = new Rect();
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      rect.right = options.outWidth;
      rect.bottom = options.outHeight;
      Logger.info("BitmapUtils", "options.outWidth="+options.outWidth+" , options.outHeight="+options.outHeight);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return rect;
  }

  /**
   * The source size comes from rect, for example from decodeBounds on a separate stream, because
   * this stream is read once and then closed. Any failure in the decode returns null.
   */
  public final Bitmap decodeSampled(InputStream source, Rect rect, int reqWidth, int reqHeight)
  {
    Bitmap bitmap = null;
    Logger.info("BitmapUtils", "reqWidth = " + reqWidth + " , reqHeight = " + reqHeight);
    try
    {
        int height = rect.height();
        int width = rect.width();
        int sampleSize = 1;
        
        // Takes the smaller of the two rounded ratios: for a 4000x3000 image and a 1000x1000
        // request, that is round(3)=3 and round(4)=4, so 3.
        if( (height > reqHeight) || (width > reqWidth) )
        {
              int heightRatio = Math.round((float) height / reqHeight);
              int widthRatio = Math.round((float) width / reqWidth);
              sampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
              
              // The int pixel count is multiplied by the float density. With density 2 the loop
              // above starts at 24,000,000 / 9 ≈ 2.67 million against 1 million, tries 4 (1.5
              // million) and stops at 5 (0.96 million).
              float area = width * height * ScreenUtils.getDensity((Activity)this.context);
              float reqArea = reqWidth * reqHeight;
              // grow the sample size until the decoded area fits the requested one
              for( ; (area/(sampleSize*sampleSize) > reqArea); sampleSize++) {}
        }

        Logger.info("BitmapUtils", "width = " + width + " , height = " + height);        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A ratio that rounds to 0 is already lifted to 1 by the loop, because dividing the float
        // area by 0 gives infinity; Math.max covers the branch where the loop never runs.
        options.inSampleSize=Math.max(sampleSize,1);
        
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Logger.info("BitmapUtils", "sampleSize = " + sampleSize + "options.inSampleSize"+options.inSampleSize);
        Bitmap bitmap1 = BitmapFactory.decodeStream(source, null, options);
        bitmap = bitmap1;
    }
    catch (Exception e)
    {
    	Log.e("BitmapUtils", e.getMessage());
    	bitmap = null;
    }
    finally {
        closeQuietly(source);
    } 

    Bitmap bitmap2 = bitmap;
    // The decoder may still return a different config, so such a result is copied into a mutable
    // ARGB_8888 bitmap and the original is recycled.
    if ((bitmap2 != null) && (bitmap2.getConfig() != Bitmap.Config.ARGB_8888))
    {
      bitmap2 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
      bitmap.recycle();
    }

    if( bitmap2 != null )
    {
      // Uses the smallest fit ratio for both the upright and the swapped request, so the result
      // fits either way round. For a 1000x800 bitmap and an 800x600 request, the ratios are 0.8,
      // 0.75, 0.6 and 1.0, so the scale is 0.6.
      float scale = Math.min(Math.min((float)reqWidth / bitmap2.getWidth(), (float)reqHeight / bitmap2.getHeight()),
          Math.min((float)reqHeight / bitmap2.getWidth(), (float)reqWidth / bitmap2.getHeight()));
      // Only shrinks; a bitmap that already fits is returned at its decoded size.
      if( scale < 1.0F )
      {
    	Matrix matrix = new Matrix();
 	    matrix.setScale(scale, scale);
 	 	      
 	    Bitmap bmp = bitmap2;
 	   	   
 	    int bitmapWidth = bmp.getWidth();
 	    int bitmapHeight = bmp.getHeight();
 	      
 	    Bitmap scaled = null;
 		Rect srcRect = null;
 		Paint paint = null;
 		Canvas canvas = new Canvas();
 	      
 	   	if(matrix.isIdentity())
 	   	{
 	        scaled = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bmp.getConfig());
 	        paint = null;
 	      }
 	   	else
 	   	{
 	        // The mapped source bounds give the target size, so 1000x800 at scale 0.6 becomes
 	        // 600x480.
 	        RectF bounds = new RectF(0.0F, 0.0F, bitmapWidth, bitmapHeight);
 	        matrix.mapRect(bounds);
 	        scaled = Bitmap.createBitmap(Math.round(bounds.width()), Math.round(bounds.height()), bmp.getConfig());
 	        canvas.translate(-bounds.left, -bounds.top);
 	        canvas.concat(matrix);
 	        paint = new Paint(2);
 	        if (!matrix.rectStaysRect())
 	          paint.setAntiAlias(true);
 	     }
 	     
 	     scaled.setDensity(bmp.getDensity());
 	     canvas.setBitmap(scaled);
 	     srcRect = new Rect(0+0, 0+0, 0+bitmapWidth, 0+bitmapHeight);
 	     // The source is drawn at its own size and the canvas matrix does the scaling. The source
 	     // is then recycled, so only the new bitmap stays valid for the caller.
 	     canvas.drawBitmap(bmp, srcRect, new RectF(0.0F, 0.0F, bitmapWidth, bitmapHeight), paint);
         bmp.recycle();
         return scaled;
      }
    }
    return bitmap2;
  }
  

  /**
   * Chooses the sample size in the same way as the stream form but returns the decoded bitmap as
   * it is, with no config conversion and no fit scaling; any exception returns null.
   */
  public final Bitmap decodeSampled(byte[] array, Rect rect, int reqWidth, int reqHeight)
  {
	int sampleSize = 1;
	Bitmap bitmap = null;
	Logger.info("BitmapUtils", "reqWidth = " + reqWidth + " , reqHeight = " + reqHeight);
    try
    {
        int height = rect.height();
        int width = rect.width();
        
        if( (height > reqHeight) || (width > reqWidth) )
        {
              int heightRatio = Math.round((float) height / reqHeight);
              int widthRatio = Math.round((float) width / reqWidth);
              sampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
              
              float area = width * height * ScreenUtils.getDensity((Activity)this.context);
              float reqArea = reqWidth * reqHeight;
              // grow the sample size until the decoded area fits the requested one
              for( ; (area/(sampleSize*sampleSize) > reqArea); sampleSize++) {}
        }

        Logger.info("BitmapUtils", "width = " + width + " , height = " + height);        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize=Math.max(sampleSize,1);
        
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Logger.info("BitmapUtils", "sampleSize = " + sampleSize + "options.inSampleSize"+options.inSampleSize);
        Bitmap bitmap1 = BitmapFactory.decodeByteArray(array, 0, array.length, options);
        bitmap = bitmap1;
    }
    catch (Exception e)
    {
    	Log.e("BitmapUtils", e.getMessage());
    	bitmap = null;
    }
    return bitmap;
  }
  
  /**
   * Samples the image so that its shorter side ends up near 136 pixels: a 4000x3000 photo gives
   * 3000/136 = 22. A shorter side below 136 gives 0, which is raised to 1. The decoded bitmap is
   * then turned upright from its EXIF tag.
   */
  public static Bitmap decodeFileScaled(String filename)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filename, options);
    options.inJustDecodeBounds = false;

    int h = options.outHeight;
    int w = options.outWidth;
    int ssize = 1; // default: original image (no down-sampling)
    if (w > h) {
      // landscape bitmap
      ssize = h / 136;
    } else {
      // portrait bitmap
      ssize = w / 136;
    }
    options.inSampleSize = (ssize > 0) ? ssize : 1;

    Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
    bitmap = applyExifRotation(bitmap, filename);

    return bitmap;
  }

  /**
   * Only the three plain rotation tags produce an angle; every other value, including mirrored
   * orientations, leaves the bitmap unchanged. When a rotation applies, a new filtered bitmap is
   * created and the original is not recycled. If the EXIF data cannot be read, the input bitmap is
   * returned.
   */
  public static Bitmap applyExifRotation(Bitmap bitmap, String filename)
  {
    int angle = 0;

    try
    {
      ExifInterface exif = new ExifInterface(filename);
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

      if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
      {
        angle = 90;
      }
      else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
      {
        angle = 180;
      }
      else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
      {
        angle = 270;
      }

      if (angle != 0)
      {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bitmap;
  }
  
  /**
   * Decodes in RGB_565, which uses two bytes per pixel and has no alpha channel.
   */
  public static Bitmap decodeResource(Context mContext, int id)
  {
      BitmapFactory.Options opt = new BitmapFactory.Options();
      opt.inPreferredConfig = Bitmap.Config.RGB_565;   
      opt.inPurgeable = true;
      opt.inInputShareable = true;
      Bitmap bitmap = null;
      bitmap = BitmapFactory.decodeStream(mContext.getResources().openRawResource(id), null, opt);
      return bitmap;
  }
  
  /**
   * A LayerDrawable draws its array in order, so the resource image is painted on top of the given
   * bitmap.
   */
  public static Drawable createLayerDrawable(Bitmap bitmap, Context context, int resId) 
  {
		Bitmap bgPhoto = decodeResource(context, resId);
		Drawable[] drs = new Drawable[] {
				new BitmapDrawable(context.getResources(), bitmap),
				new BitmapDrawable(context.getResources(), bgPhoto) };
		LayerDrawable ld = new LayerDrawable(drs);
		return ld;
  }  
}
