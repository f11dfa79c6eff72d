/*
 * Each transfer method opens a stream on its source, placed at the length of any part of the
 * target file already on disk, and hands it to copy, which writes the rest and reports progress on
 * the task. SMB and FTP retry after an IOException by calling themselves with a higher retry
 * count; the four URL kinds share downloadUrl and make a single attempt. Cancellation is read from
 * both the task and the AsyncTask worker between chunks. The running list is touched only in
 * synchronized methods, while the transfer methods work on the task and its file without locking.
 */
package renterix.me.lib.query.channel;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.download.DownloadTask;
import renterix.me.lib.error.LoginFailedException;
import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.DownloadController;
import renterix.me.lib.smb.SmbManager;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.FileUtils;
import renterix.me.lib.util.Logger;

/**
 * Keeps the download list in fileStore and the running tasks in memory. A task's item holds the
 * file name (title), the remote path (genre), the bytes done (size), the total (lastPlayed) and the
 * saved server's id (year). A partly downloaded file is continued where it stopped.
 */
public final class DownloadManager extends BaseService implements DownloadController {
    private static final String TAG = DownloadManager.class.getSimpleName();
    /** A transfer that fails is tried again this many times. */
    private static final int MAX_RETRY = 3;

    /**
     * Tasks added in this process that onDownloadFinished or delete have not yet removed.
     * queryItems returns these instead of building new instances, so callers see live progress.
     */
    private final List<AsyncDownloadTask> tasks = new ArrayList<AsyncDownloadTask>();
    /**
     * Fallback root for getSubPath when it is given null; null until setDownloadPath is called.
     */
    private String downloadPath;

    public DownloadManager(Context context) {
        super(context);
    }

    /**
     * The remote path is an SMB URL held in the item's genre, and the total is the remote file's
     * length. Called with retry 0, it makes at most four attempts: retries 1, 2 and 3 follow
     * failures while retry is below MAX_RETRY.
     */
    @Override
    public final boolean downloadSmb(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker, int retry) {
        VideoInfo item = task.getItem();
        InputStream in = null;
        try {
            SmbFile file = new SmbFile(item.getGenre());
            // Read again on each retry, so a retry resumes after whatever the failed attempt
            // managed to write.
            long done = startOffset(task);
            in = new SmbFileInputStream(file);
            // skip may move fewer bytes than asked, and appending after a short skip would
            // misalign the file. The stream is reopened with done set to 0, which makes copy
            // rewrite the file from the start.
            if (done > 0 && in.skip(done) != done) {
                done = 0;
                in.close();
                in = new SmbFileInputStream(file);
            }
            return copy(task, worker, in, done, file.length());
        } catch (IOException e) {
            Logger.error(TAG, "smb " + e.getMessage());
            // The failed stream is closed before the retry opens another, and nulled so finally
            // does not act on it after the recursive call returns.
            FileUtils.closeQuietly(in);
            in = null;
            // The order matters: there is no recursion once the limit is reached or the task or
            // worker has been cancelled.
            return retry < MAX_RETRY && !isStopped(task, worker) && downloadSmb(task, worker, retry + 1);
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * The item's year holds the saved server's id. A missing server, a failed connect or a null
     * data stream returns false with no retry; only an IOException leads to another attempt.
     */
    @Override
    public final boolean downloadFtp(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker, int retry) {
        VideoInfo item = task.getItem();
        Subtitle server = pictureStore.findById(item.getYear());
        if (server == null) {
            return false;
        }
        FtpManager ftpManager = FtpManager.getInstance();
        FTPClient connection = null;
        InputStream in = null;
        try {
            connection = ftpManager.connect(server);
            if (connection == null) {
                return false;
            }
            // The item's country field names the charset for the remote path, UTF-8 when it is
            // empty.
            String encoding = TextUtils.isEmpty(item.getCountry()) ? "UTF-8" : item.getCountry();
            // The control channel takes the encoded path bytes as ISO-8859-1 characters.
            // The url's path is relative to the login folder.
            String prefix = FtpManager.buildUrl(server.getUrl(), server.getFormat(), server.getLanguage(), server.getIndex());
            String root = ftpManager.currentDirectory(connection);
            // Assumes genre starts with the URL built from this same server; the first
            // prefix.length() characters are dropped without being checked.
            String path = item.getGenre().substring(prefix.length());
            // Example: with root "/home/u" and a remaining "/a.mkv" the path becomes
            // "/home/u/a.mkv"; with root "/" it stays "/a.mkv".
            path = new String(("/".equals(root) ? path : root + path).getBytes(encoding), "iso-8859-1");
            connection.setFileType(FTP.BINARY_FILE_TYPE);
            // FTP takes its total from the stored item's lastPlayed, not from the server.
            long total = item.getLastPlayed();
            long done = startOffset(task);
            // Asks the server to start at the saved length, which matches copy appending when done
            // is above 0.
            connection.setRestartOffset(done);
            in = connection.retrieveFileStream(path);
            if (in == null) {
                return false;
            }
            boolean complete = copy(task, worker, in, done, total);
            in.close();
            in = null;
            // Commons Net needs completePendingCommand after the retrieve stream is closed, to
            // read the transfer's final reply.
            connection.completePendingCommand();
            return complete;
        } catch (IOException e) {
            Logger.error(TAG, "ftp " + e.getMessage());
            FileUtils.closeQuietly(in);
            in = null;
            // The connection is dropped so the retry logs in again through connect.
            ftpManager.disconnect(connection);
            connection = null;
            return retry < MAX_RETRY && !isStopped(task, worker) && downloadFtp(task, worker, retry + 1);
        } catch (LoginFailedException e) {
            // A login failure is reported to the task and ends the download without a retry.
            task.reportError(e);
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            ftpManager.disconnect(connection);
        }
    }

    /**
     * HTTP and UPnP items, and the three kinds below, all fetch the URL held in the item's genre
     * through downloadUrl.
     */
    @Override
    public final boolean downloadHttp(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker) {
        return downloadUrl(task, worker, task.getItem().getGenre());
    }

    @Override
    public final boolean downloadSelveVel(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker) {
        return downloadUrl(task, worker, task.getItem().getGenre());
    }

    @Override
    public final boolean downloadUdx(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker) {
        return downloadUrl(task, worker, task.getItem().getGenre());
    }

    @Override
    public final boolean downloadAddonVideo(AsyncDownloadTask task, AsyncTask<?, ?, ?> worker) {
        return downloadUrl(task, worker, task.getItem().getGenre());
    }

    /**
     * Drops the tasks that have finished from the running list.
     */
    @Override
    public final synchronized void onDownloadFinished() {
        // Walks from the end so that removing index i does not shift an unvisited entry into that
        // slot.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).getStatus() == 4) {
                tasks.remove(i);
            }
        }
    }

    /**
     * Stores the item's finished state; the database then drops the row.
     */
    @Override
    public final void markCompleted(AsyncDownloadTask task) {
        fileStore.update(task.getItem());
    }

    /**
     * Replaces the task's item with the stored row, when the row is still there.
     */
    @Override
    public final AsyncDownloadTask reload(AsyncDownloadTask task) {
        VideoInfo stored = fileStore.findById(task.getItem().getId());
        if (stored != null) {
            task.setItem(stored);
        }
        return task;
    }

    @Override
    public final synchronized void delete(AsyncDownloadTask task) {
        task.cancelDownload();
        tasks.remove(task);
        fileStore.deleteById(task.getItem().getId());
    }

    /**
     * Every stored download, as the running task where there is one, ordered by name.
     */
    @Override
    public final synchronized List<AsyncDownloadTask> queryItems(String downloadPath) {
        List<AsyncDownloadTask> result = new ArrayList<AsyncDownloadTask>();
        List<VideoInfo> items = fileStore.findAll();
        // A null list from the store leaves the result empty.
        for (int i = 0; items != null && i < items.size(); i++) {
            VideoInfo item = items.get(i);
            // A running task is preferred so its live progress shows; otherwise a new task is
            // built under the sub-path for downloadPath.
            AsyncDownloadTask task = findRunning(item.getId());
            if (task == null) {
                task = new AsyncDownloadTask(item, getSubPath(downloadPath), context);
                // The stored cover field holds the source-type token that
                // DownloadAsyncTask.doInBackground switches on.
                task.setUrl(item.getCover());
            }
            result.add(task);
        }
        Collections.sort(result, new DownloadTaskComparator(this));
        return result;
    }

    @Override
    public final HashSet<String> queryNames() {
        return fileStore.findAllTags();
    }

    @Override
    public final void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public final String getSubPath(String downloadPath) {
        // A null argument falls back to the path set by setDownloadPath.
        return CacheUtils.getCacheDirIn(downloadPath == null ? this.downloadPath : downloadPath, "/downloads")
                .getAbsolutePath();
    }

    @Override
    public final synchronized boolean addTask(AsyncDownloadTask task) {
        HashSet<String> names = queryNames();
        // The same remote path is refused: nothing is saved or added, and false is returned to the
        // caller.
        if (names != null && names.contains(task.getItem().getGenre())) {
            return false;
        }
        // Saved before it joins the running list, so the row exists for reload and markCompleted.
        fileStore.save(task.getItem());
        tasks.add(task);
        return true;
    }

    /**
     * Linear scan by item id that returns the first match; callers already hold the lock.
     */
    private AsyncDownloadTask findRunning(int id) {
        for (AsyncDownloadTask task : tasks) {
            if (task.getItem().getId() == id) {
                return task;
            }
        }
        return null;
    }

    private static File targetFile(DownloadTask task) {
        // The task's name is its folder, created with its parents on every call; the file inside
        // is named by the item's title.
        File folder = new File(task.getName());
        folder.mkdirs();
        return new File(folder, task.getItem().getTitle());
    }

    /**
     * Bytes already saved by an earlier run of this task, which the transfer continues from.
     */
    private static long startOffset(DownloadTask task) {
        File file = targetFile(task);
        // For example, a 1,048,576-byte partial file makes the next transfer start at byte
        // 1,048,576; with no file the offset is 0.
        return file.exists() ? file.length() : 0;
    }

    private static boolean isStopped(DownloadTask task, AsyncTask<?, ?, ?> worker) {
        // Either the task or the AsyncTask running it can stop a transfer.
        return task.isCancelled() || worker.isCancelled();
    }

    /**
     * A GET of url into the task's file, asking for the rest of a partly saved file.
     */
    public static boolean downloadUrl(DownloadTask task, AsyncTask<?, ?, ?> worker, String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Five seconds to connect and thirty seconds between reads; a timeout surfaces as an
            // IOException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            long done = startOffset(task);
            // A new file sends no Range header, so the reply is a plain 200.
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the server ignored the range and sent the whole body, so done drops to 0
            // and copy overwrites from the start. A 206 keeps done and appends.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                Logger.error(TAG, "http " + code + " " + url);
                return false;
            }
            // getContentLength gives -1 when the length is unknown or above Integer.MAX_VALUE; on
            // a 206 it counts only the remaining bytes.
            long length = connection.getContentLength();
            in = connection.getInputStream();
            // The total is the whole file: done 400 plus a remaining 600 gives 1000. An unknown
            // length passes 0, so copy skips progress.
            return copy(task, worker, in, done, length < 0 ? 0 : done + length);
        } catch (IOException e) {
            Logger.error(TAG, "http " + e.getMessage());
            // No retry here: the error goes to the task and the attempt ends.
            task.reportError(e);
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes in to the task's file from byte done on (0 starts the file afresh) and reports the
     * progress. True when the stream ended; false when the task was cancelled first, in which case
     * the saved part stays for the next run. A total of 0 means the length is unknown.
     */
    static boolean copy(DownloadTask task, AsyncTask<?, ?, ?> worker, InputStream in, long done, long total)
            throws IOException {
        // Appends only when resuming; done 0 truncates any earlier file.
        OutputStream out = new FileOutputStream(targetFile(task), done > 0);
        try {
            byte[] buffer = new byte[64 * 1024];
            // Starts at -1 so the first chunk always reports, even at 0 percent.
            long reported = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked after a read and before the write, so the chunk in hand is dropped. The
                // next run resumes from the file length, which does not include that chunk.
                if (isStopped(task, worker)) {
                    return false;
                }
                out.write(buffer, 0, n);
                done += n;
                // Progress is reported once per percent, and not at all when the total is unknown.
                if (total > 0 && 100 * done / total != reported) {
                    // Example: total 1000 and done 15 give 1, so the next report waits until done
                    // reaches 20.
                    reported = 100 * done / total;
                    task.updateProgress(done, total);
                    task.updateProgressRatio(done, total);
                }
            }
            // Reached only when the stream has ended, with the final byte count.
            task.markCompleted(done);
            return true;
        } finally {
            // Only the output is closed here; the input stays with the caller.
            out.close();
        }
    }
}
