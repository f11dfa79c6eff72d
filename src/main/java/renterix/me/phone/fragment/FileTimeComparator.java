/*
 * Sorts File objects newest first by last-modified time, so that findSubtitleFile looks at the
 * most recently written entries first.
 */
package renterix.me.phone.fragment;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {
	final NetWorkSubtitleFragment fragment;
	
    FileTimeComparator(NetWorkSubtitleFragment subtitleFragment)
    {
        this.fragment = subtitleFragment;
    }
	
    @Override
	public final int compare(Object arg0, Object arg1) {
			File files0 = (File) arg0;
			File files1 = (File) arg1;
			long diff = files0.lastModified() - files1.lastModified();
			// A positive difference means arg0 is newer, so it sorts first. Comparing signs avoids
			// narrowing the long difference to an int.
			if (diff > 0) {
				return -1;
			} else if (diff == 0) {
				return 0;
			} else {
				return 1;
			}
	}
}
