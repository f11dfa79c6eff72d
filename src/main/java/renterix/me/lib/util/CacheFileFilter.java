/*
 * Accepts only names that begin with cache_, the prefix DiskBitmapCache gives its files.
 */
package renterix.me.lib.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter
  implements FilenameFilter
{
  public final boolean accept(File dir, String name)
  {
    return name.startsWith("cache_");
  }
}
