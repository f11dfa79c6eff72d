/*
 * Installs the bundled add-ons into the app's cache storage on a background thread and records its
 * progress in static fields that other code can poll. The work runs only when the zip at cacheDir
 * plus addonsPath is missing, so that file acts as the marker that the install already happened.
 * First the asset archive is copied to the external cache and extracted into the folder returned
 * for "/renterix_addons". Then the zip asset is copied to the marker path. Subclasses see the end
 * through onTaskFinished or onTaskCancelled, and the base versions of both set state to 2.
 */
package renterix.me.phone.service;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import cn.pellador.player.CorePlayer;
import cn.pellador.player.CoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.FileUtils;

public abstract class AddonsInstallTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Progress shared by every instance: 0 from onPreExecute, 1 once doInBackground starts, 2
     * after onTaskFinished or onTaskCancelled.
     */
    public static int state = 0;
    /**
     * Reset to false in onPreExecute before each run.
     */
    public static boolean loaded = false;

    public static final String TAG = AddonsInstallTask.class.getSimpleName();
    private final String archiveName = "assets.rar";
    private final String addonsZipName = "python26.zip";
    private Context context;
    /**
     * Appended to the cache dir path; the presence of this file is the only check that decides
     * whether to skip the install.
     */
    private String addonsPath = "/renterix_addons/assets/python26.zip";

    public AddonsInstallTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loaded = false;
        state = 0;
    }

    @Override
    protected Void doInBackground(Void... params) {
        state = 1;
        // Start time in milliseconds; each log line below reports the time elapsed since this
        // point.
        long t1 = System.currentTimeMillis();
        String cacheDir = CacheUtils.getCacheDir(null).getAbsolutePath();
        if (cacheDir != null) {
            new File(cacheDir).getFreeSpace();
        }
        // The zip is copied last, so a failure in any earlier step leaves no marker and the next
        // run repeats the whole install.
        if (!MediaUtils.fileExists(cacheDir + addonsPath)) {
            try {
                File cache = context.getExternalCacheDir();
                // Without external storage getExternalCacheDir returns null, and the task then
                // writes nothing and only logs the final time.
                if (cache != null) {
                    File rarFile = new File(cache.getAbsolutePath(), archiveName);
                    AssetManager am = context.getAssets();
                    InputStream ais = am.open(archiveName);
                    FileOutputStream fos = new FileOutputStream(rarFile);
                    FileUtils.copyStream(ais, fos);
                    FileUtils.closeQuietly(ais);
                    FileUtils.closeQuietly(fos);
                    CorePlayer.ntLogOutPut("Time copy --" + (System.currentTimeMillis() - t1));
                    String path = "/renterix_addons";
                    File file = CacheUtils.getCacheDirWithNoMedia(path, false);
                    String addonstDir = null;
                    if (file != null)
                        addonstDir = file.getAbsolutePath();
                    if (addonstDir != null) {
                        // The trailing slash makes the extractor treat the path as a target
                        // folder; when no add-ons folder could be obtained, this step is skipped
                        // but the zip copy below still runs.
                        CoreUtils.rarExtractToPath(rarFile.getAbsolutePath(), addonstDir + "/");
                    }
                    InputStream ais2 = am.open(addonsZipName);
                    // FileOutputStream throws when the parent folder of the marker path does not
                    // exist, which sends control to the catch below.
                    FileOutputStream fos2 = new FileOutputStream(new File(cacheDir + addonsPath));
                    FileUtils.copyStream(ais2, fos2);
                    FileUtils.closeQuietly(ais2);
                    FileUtils.closeQuietly(fos2);
                    CorePlayer.ntLogOutPut("Time end1 --" + (System.currentTimeMillis() - t1));
                }
            } catch (Exception ex) {
                // Any failure ends the attempt quietly; onPostExecute still runs afterwards, so
                // state still becomes 2.
                ex.printStackTrace();
            }
        }
        CorePlayer.ntLogOutPut("Time end2 ----" + (System.currentTimeMillis() - t1));
        return null;
    }

    @Override
    protected void onCancelled(Void result) {
        onTaskCancelled(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        onTaskFinished(result);
    }

    protected void onTaskFinished(Void result) {
        state = 2;
    }

    protected void onTaskCancelled(Void result) {
        state = 2;
    }
}
