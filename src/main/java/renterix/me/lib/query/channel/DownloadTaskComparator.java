/*
 * Orders AsyncDownloadTask objects by their item's title using String.compareTo, so the order is
 * case-sensitive and a null item or title throws NullPointerException.
 */
package renterix.me.lib.query.channel;

import java.util.Comparator;

import renterix.me.lib.download.AsyncDownloadTask;

final class DownloadTaskComparator implements Comparator {
    final DownloadManager downloadManager;

    DownloadTaskComparator(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((AsyncDownloadTask) obj).getItem().getTitle().compareTo(((AsyncDownloadTask) obj2).getItem().getTitle());
    }
}
