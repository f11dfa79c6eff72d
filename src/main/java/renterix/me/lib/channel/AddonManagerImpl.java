/*
 * Downloads channel packages and installs them through the add-on engine, keeping the task objects
 * in one list that all methods share under the instance lock. download stores a new item and
 * remembers its task, fetches from the item's genre, then installs the zip found under
 * task.getName() with the item's title as file name. listCategories rebuilds the task list from
 * the stored album rows, reusing the running task for each id, and findTask searches that list by
 * genre.
 */
package renterix.me.lib.channel;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.pellador.libAddons.IAddonsMgrImpl;

import renterix.me.lib.download.ExecutorDownloadTask;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.AddonManager;
import renterix.me.lib.query.channel.DownloadManager;
import renterix.me.lib.util.CacheUtils;

/**
 * Channel downloads: the package at the item's remote path (genre) is saved under its title and
 * handed to the add-on engine to install. Their rows are the "Channel" rows of fileStore.
 */
public final class AddonManagerImpl extends BaseService implements AddonManager {
    private final List<ExecutorDownloadTask> tasks = new ArrayList<ExecutorDownloadTask>();
    /**
     * Fallback for getSubPath and the directory that findTask lists from; null until
     * setDownloadPath is called.
     */
    private String downloadPath;

    public AddonManagerImpl(Context context) {
        super(context);
    }

    /**
     * A task seen for the first time is stored and kept in the running list.
     */
    @Override
    public final boolean download(ExecutorDownloadTask task, AsyncTask<?, ?, ?> worker) {
        synchronized (this) {
            // An id of zero or less marks an item not stored yet, so it is saved and its task
            // remembered. The lock covers only this step, so the download and install run without
            // it and other synchronized methods are not held up.
            if (task.getItem().getId() <= 0) {
                fileStore.save(task.getItem());
                tasks.add(task);
            }
        }
        // A failed download returns false before any install is tried.
        if (!DownloadManager.downloadUrl(task, worker, task.getItem().getGenre())) {
            return false;
        }
        return IAddonsMgrImpl.Get().InstallAddonFromZip(new File(task.getName(), task.getItem().getTitle()).getAbsolutePath());
    }

    @Override
    public final synchronized void onDownloadFinished() {
        // Walks backwards so each removal leaves the indexes still to visit unchanged; tasks with
        // status 4 are dropped.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).getStatus() == 4) {
                tasks.remove(i);
            }
        }
    }

    @Override
    public final void markCompleted(ExecutorDownloadTask task) {
        fileStore.update(task.getItem());
    }

    @Override
    public final ExecutorDownloadTask reload(ExecutorDownloadTask task) {
        // Keeps the task's own item when no stored row has that id.
        VideoInfo stored = fileStore.findById(task.getItem().getId());
        if (stored != null) {
            task.setItem(stored);
        }
        return task;
    }

    @Override
    public final void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public final String getSubPath(String downloadPath) {
        // A null argument falls back to the path from setDownloadPath.
        return CacheUtils.getCacheDirIn(downloadPath == null ? this.downloadPath : downloadPath, "/downloads")
                .getAbsolutePath();
    }

    /**
     * Matches on the remote path, among the running tasks and then the stored rows.
     */
    @Override
    public final synchronized ExecutorDownloadTask findTask(ExecutorDownloadTask task) {
        // Goes through listCategories, which also adds a task for every stored row that has none;
        // a match copies the given task's path onto the known task. The lock is reentrant, so this
        // nested synchronized call does not block.
        for (ExecutorDownloadTask known : listCategories(downloadPath)) {
            if (known.getItem().getGenre().equals(task.getItem().getGenre())) {
                known.setPath(task.getPath());
                return known;
            }
        }
        return null;
    }

    @Override
    public final synchronized List<ExecutorDownloadTask> listCategories(String downloadPath) {
        List<ExecutorDownloadTask> result = new ArrayList<ExecutorDownloadTask>();
        List<VideoInfo> items = fileStore.findAllAlbums();
        for (int i = 0; items != null && i < items.size(); i++) {
            VideoInfo item = items.get(i);
            ExecutorDownloadTask task = null;
            // There is no break, so when two running tasks share an id, the last one wins.
            for (ExecutorDownloadTask running : tasks) {
                if (running.getItem().getId() == item.getId()) {
                    task = running;
                }
            }
            if (task == null) {
                // A new task takes the row's cover as its URL and joins the running list, so later
                // calls reuse it.
                task = new ExecutorDownloadTask(item, getSubPath(downloadPath), context);
                task.setUrl(item.getCover());
                tasks.add(task);
            }
            result.add(task);
        }
        Collections.sort(result, new ItemComparator(this));
        return result;
    }
}
