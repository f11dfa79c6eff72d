/*
 * Fills a storage bar and two labels with the used and total bytes of the volume that holds the
 * download folder. It then reposts itself on the activity's handler every 5 seconds.
 */
package renterix.me.phone.activity;

import android.os.StatFs;

import java.io.File;

import renterix.me.lib.util.MediaUtils;

/**
 * Shows how full the download folder's storage is, again every few seconds while the list is open.
 */
final class SpaceRefreshTask implements Runnable {

    static final long INTERVAL_MS = 5000;

    final DownloadListActivity activity;

    SpaceRefreshTask(DownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With no download folder set, the external storage root is measured instead.
        String dir = activity.downloadDir != null ? activity.downloadDir : MediaUtils.getExternalStoragePath();
        if (dir != null && new File(dir).exists()) {
            StatFs stat = new StatFs(dir);
            long total = stat.getTotalBytes();
            long free = stat.getAvailableBytes();
            // The bar has 1000 steps (seekBar.setMax(1000)).
            activity.seekBar.setProgress(total == 0 ? 0 : (int) ((total - free) * 1000 / total));
            activity.progressText.setText(MediaUtils.formatFileSize(total - free));
            activity.totalText.setText("/" + MediaUtils.formatFileSize(total));
        }
        // It reposts even when the folder is missing, so it keeps running until its callbacks are
        // removed from the handler.
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
