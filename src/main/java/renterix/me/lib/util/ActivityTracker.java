/*
 * A static weak reference holds the last activity passed to track, so holding it does not stop
 * that activity from being collected. downloadFile saves one URL to a local path with the same
 * timeouts as DownloadManager.downloadUrl.
 */
package renterix.me.lib.util;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps the activity in front, and fetches files over HTTP for the add-on runtime.
 */
public final class ActivityTracker {
    private static WeakReference<Activity> current;

    public static void track(Activity activity) {
        // Each call replaces the previous reference.
        current = new WeakReference<Activity>(activity);
    }

    /**
     * Saves the body of url to dest. False when offline, on any I/O error or a non-200 reply;
     * a partly written file is then deleted.
     */
    public static boolean downloadFile(String url, String dest, Context context) {
        if (!ConnectionChecker.isConnected(context)) {
            return false;
        }
        File file = new File(dest);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            // A non-200 reply returns before dest is opened, so an existing file there is left as
            // it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            // Opening truncates any existing file at dest.
            out = new FileOutputStream(file);
            FileUtils.copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Closed before the delete, and nulled so finally does not close it again.
            FileUtils.closeQuietly(out);
            out = null;
            file.delete();
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
