/*
 * Keeps bitmaps as compressed files named cache_ plus the URL-encoded key, in one directory on
 * external storage. A key-to-path map kept in access order lets the least recently used entry be
 * evicted first. getInstance builds the single instance and loads any existing cache_ files; put
 * writes a file, registers it and trims the cache. get and isCached read files back and register
 * files found on disk that are not yet in the map. count and totalSize mirror the map size and the
 * summed file lengths, and addEntry, evict and clear keep them in step.
 */
package renterix.me.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiskBitmapCache
{
  /**
   * Stays null when the directory cannot be used, in which case each later getInstance call tries
   * again.
   */
  public static DiskBitmapCache instance = null;
  private static final FilenameFilter cacheFilter = new CacheFileFilter();
  private int count = 0;
  private int totalSize = 0;
  private final int maxCount = 64;
  private long maxSize = 5242880L;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

  private int quality = 100;
  public final int maxBufferSize = 4096;
  /**
   * With accessOrder true, each get or put moves the key to the end of the order. The synchronized
   * wrapper locks on itself, and put and get take that same lock explicitly.
   */
  private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap(32, 0.75F, true));
  private final File directory;

  /**
   * Files found at startup are registered with their file name as the key. A later get or isCached
   * for the real key finds the file by its path and moves it to that key.
   */
  private DiskBitmapCache(File dir)
  {
	int i=0;
    this.directory = dir;
    // Replaces the 5 MiB field default with 10 MiB (10485760 bytes) as the size limit that evict
    // enforces.
    this.maxSize = 10485760L;
    File[] files = dir.listFiles(cacheFilter);
    if ((files != null) && (files.length > 0))
    {	
      while (true)
      {
        if (i >= files.length)
          return;
        addEntry(files[i].getName(), files[i].getAbsolutePath());
        i++;
      }
    }

  }

  public static DiskBitmapCache getInstance()
  {
    if (instance == null)
    {
      File file = resolveDir("/pic_hd_server_cache");
      if(!file.exists())
    	  file.mkdir();
      // The directory must exist and be writable; otherwise no cache is created and callers
      // receive null.
      instance = file.isDirectory() && file.canWrite() ? new DiskBitmapCache(file) : null;
    }
    return instance;
  }

  public final void put(String key, Bitmap bitmap, boolean isJpegBitmap)
  {
	synchronized(entries){
		try {
			// A key whose file still exists is never rewritten, so a new bitmap under an old key
			// keeps the old file.
			if(entries.get(key) != null && new File(entries.get(key)).exists())
				return;
		
			// Re-creates the cache directory if it was removed after getInstance; it is the same
			// path as directory.
			File file = resolveDir("/pic_hd_server_cache");
			if(!file.exists())
				file.mkdir();
	
			String filename = cacheFilePath(this.directory, key);
			if( writeBitmap(bitmap, filename, isJpegBitmap) )
			{
				addEntry(key, filename);
				// Trimming runs after each new entry is added.
				evict();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
  }

  /**
   * Keeps totalSize as the sum of the registered file lengths. A 3000-byte file moved from another
   * key is subtracted and then added again, so the total stays the same while the key changes.
   */
  private void addEntry(String key, String filename)
  {
    long length = new File(filename).length();
    // a file already registered under another key is moved to this key
    if (this.entries.values().remove(filename))
      this.totalSize = ((int)(this.totalSize - length));
    this.entries.put(key, filename);
    this.count = this.entries.size();
    this.totalSize = ((int)(this.totalSize + new File(filename).length()));
  }

  /**
   * Removes at most four entries per call and stops earlier once both limits hold. For example, 68
   * small entries drop to 64, but a larger overflow needs later puts to trim further.
   */
  private void evict()
  {
    int i = 0;
    while (true)
    {
      if (i >= 4)
        return;
      
      if ((this.count <= this.maxCount) && (this.totalSize <= this.maxSize))
        return;
      
      // the access-ordered map yields the least recently used entry first
      Map.Entry entry = (Map.Entry)this.entries.entrySet().iterator().next();
      File file = new File((String)entry.getValue());
      long length = file.length();
      this.entries.remove(entry.getKey());
      file.delete();
      this.count = this.entries.size();
      this.totalSize = ((int)(this.totalSize - length));
      i++;
    }
  }

  /**
   * A registered key is decoded straight from its path. An unregistered key whose file exists is
   * registered first and then decoded. An OutOfMemoryError while decoding requests a GC and
   * returns null.
   */
  public final Bitmap get(String key)
  {
    synchronized (this.entries)
    {
      try
      {
        String path = this.entries.get(key);
        if (path != null)
        {
          return  BitmapFactory.decodeFile(path);
        }
        else
        {
          String absolutePath = cacheFilePath(this.directory, key);
          if (new File(absolutePath).exists())
          {
            addEntry(key, absolutePath);
            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
            return bitmap;
          }
          return null;
        }
      }
      catch (OutOfMemoryError e)
      {
        Runtime.getRuntime().gc();
      }
      return null;
    }
  }
  
  /**
   * Checks the disk rather than the map, and registers a file that exists but is unknown to the
   * map.
   */
  public final boolean isCached(String key) {
		String filename = cacheFilePath(this.directory, key);
		if (new File(filename).exists()) {
			if (!this.entries.containsKey(key))
				addEntry(key, filename);
		} else {
			return false;
		}
		return true;
  }

  /**
   * Deletes every cache_ file in the directory and resets the map and both counters.
   */
  public final void clear()
  {
    File[] fs = this.directory.listFiles(cacheFilter);
    if (fs != null)
      for (int i = 0; i < fs.length; i++)
        fs[i].delete();
    this.entries.clear();
    this.count = 0;
    this.totalSize = 0;
  }

  private static File resolveDir(String name)
  {
	  String parentDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "renterix_me_phone";
	  return new File(parentDir + File.separator + name);
  }

  /**
   * Removes every asterisk and then URL-encodes the key into one flat name, so a/b*c becomes
   * cache_a%2Fbc. Keys that differ only in asterisks map to the same file.
   */
  private static String cacheFilePath(File dir, String key)
  {
    String str = null;
    try
    {
      str = dir.getAbsolutePath() + File.separator + "cache_" + URLEncoder.encode(key.replace("*", ""), "UTF-8");
      return str;
    }
    catch (UnsupportedEncodingException e)
    {
    }
    return str;
  }
  
  /**
   * Compresses at quality 100 in JPEG or PNG, as isJpeg selects, and stores the chosen format in
   * the format field. It returns whether compress succeeded, and an Exception during the write
   * deletes the file.
   */
  private boolean writeBitmap(Bitmap bitmap, String path, boolean isJpeg)
    throws IOException
  {
    OutputStream outputStream = null;
    boolean flag = false;
    try
    {
      outputStream = new FileOutputStream(path);
      if (isJpeg)
        this.format = Bitmap.CompressFormat.JPEG;
      else
        this.format = Bitmap.CompressFormat.PNG;

      flag = bitmap.compress(this.format, this.quality, outputStream);
    }
    catch (OutOfMemoryError e)
    {
    }
    catch (Exception e)
    {
      // drop a partially written file
      File file = new File(path);
      if (file.exists())
      {
        file.delete();
      }
    }
    finally
    {
      if (outputStream != null)
        outputStream.close();
    }
    return flag;
  }
}
