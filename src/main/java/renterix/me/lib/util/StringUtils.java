/*
 * Text helpers for formatting a duration and for joining strings with a separator.
 */
package renterix.me.lib.util;

import java.util.Iterator;
import java.util.List;

public final class StringUtils {
	/**
	 * Drops the leftover milliseconds and shows hours only when there is at least one: 3725000 ms
	 * gives 1:02:05 and 65000 ms gives 1:05.
	 */
	public static String formatDuration(long millis) {
		int seconds = (int) (millis / 1000L);
		int minutes = seconds / 60 % 60;
		int hours  = seconds / 3600;
        seconds = seconds % 60;
        
        if( hours > 0 )
            return String.format("%01d:%02d:%02d", hours, minutes, seconds);            
        else
            return String.format("%01d:%02d", minutes, seconds);            
	}
	
    /**
     * The separator is added only once the builder already has text, so leading empty items add
     * none: "", "a" joined with a comma gives a.
     */
    public static String join(String separator, List<String> items)
    {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = items.iterator();
      while (iterator.hasNext())
      {
        String item = (String)iterator.next();
        if (builder.length() > 0)
          builder.append(separator);
        builder.append(item);
      }
      return builder.toString();
    }	
}
