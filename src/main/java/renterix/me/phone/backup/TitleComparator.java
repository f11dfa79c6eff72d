/*
 * Orders Directory objects by name, ignoring case; sortVideos uses it.
 */
package renterix.me.phone.backup;

import java.util.Comparator;

import renterix.me.lib.model.Directory;

final class TitleComparator implements Comparator {
    final VideoListFragment owner;

    TitleComparator(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final int compare(Object infoA, Object infoB) {
        Directory info1 = (Directory) infoA;
        Directory info2 = (Directory) infoB;
        String title1 = info1.getName();
        String title2 = info2.getName();
        // Both names must be non-null; "movies" sorts before "Music" because 'o' comes before 'u'.
        return title1.compareToIgnoreCase(title2);
    }
}
