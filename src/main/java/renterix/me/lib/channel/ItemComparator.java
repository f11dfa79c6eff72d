/*
 * Orders download tasks ascending by their item's sort order via compareTo; the AddonManagerImpl
 * constructor argument is ignored.
 */
package renterix.me.lib.channel;

import java.util.Comparator;

import renterix.me.lib.download.ExecutorDownloadTask;

final class ItemComparator implements Comparator<ExecutorDownloadTask> {
    ItemComparator(AddonManagerImpl addonManager) {
    }

    @Override
    public int compare(ExecutorDownloadTask task1, ExecutorDownloadTask task2) {
        return task1.getItem().getSortOrder().compareTo(task2.getItem().getSortOrder());
    }
}
