/*
 * Orders File objects by free space, largest first. compare returns -1 only when the left file has
 * strictly more free bytes, and 0 in every other case, including when either file is null.
 */
package renterix.me.phone.activity;

import java.io.File;
import java.util.Comparator;

final class FreeSpaceComparator
  implements Comparator
{
  final SplashActivity activity;

  FreeSpaceComparator(SplashActivity splashactivity)
  {
    this.activity = splashactivity;
  }
  
  @Override
  public final int compare(Object lhs, Object rhs) {
    File lFile = (File)lhs;
    File rFile = (File)rhs;
    
    if ((lFile != null) && (rFile != null)) {
      long space = lFile.getFreeSpace() - rFile.getFreeSpace();
      if (space > 0L)
        return -1;
    }
    
    return 0;
  }
}
