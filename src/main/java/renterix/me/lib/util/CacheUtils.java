/*
 * Maps cache folder names onto files under a renterix_me_phone root resolved by FileUtils,
 * creating folders and .nomedia markers on demand. saveThumbnail picks a subfolder from a
 * MediaItem's picture type through getCacheSubdir, makes sure it exists and writes the bitmap
 * there as JPEG. The other helpers resolve, clear or delete cached files.
 */
package renterix.me.lib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import renterix.me.lib.model.MediaItem;

/**
 *
 * 缓存文件辅助类
 */
public abstract class CacheUtils {

    /**
     * Passed as the nomedia argument by saveThumbnail; getCacheSubdir sets it to true in every
     * branch it matches.
     */
    private static boolean cacheFlag = true;

    /**
     * dirname is appended with no separator, so it should start with a slash: "/downloads" gives
     * renterix_me_phone/downloads under the base directory, and null yields the root folder
     * itself.
     */
    public static File getCacheDir(String dirname) {
        StringBuilder buu = new StringBuilder();
        buu.append("renterix_me_phone");
        if (dirname != null) {
            buu.append(dirname);
        }
        final String cacheDirName = buu.toString();
        return FileUtils.getFile(cacheDirName);
    }

    /**
     *创建文件夹，需要时创建 .nomedia文件
     */
    public static File getCacheDirWithNoMedia(String dirname, boolean nomedia) throws IOException {
        File cacheDir = getCacheDir(dirname);
        // The .nomedia file is only written when the folder is newly made, so an existing folder
        // without one keeps none.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
            if (nomedia) {
                new File(cacheDir, ".nomedia").createNewFile();
            }
        }
        return cacheDir;
    }

    public static File getCacheDirIn(String external, String dirname) {
        StringBuilder buu = new StringBuilder();
        buu.append("renterix_me_phone");
        if (dirname != null) {
            buu.append(dirname);
        }
        final String cacheDirName = buu.toString();
        // Resolved against the given root, not against FileUtils' base directory.
        File dir = new File(external, cacheDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    public static Bitmap saveThumbnail(MediaItem mMediaItem,
                                       Bitmap bitmap) {
        String path = null;
        File posterFile = null;
        try {
            path = getCacheSubdir(mMediaItem);
            // getCacheSubdir returns null for an unrecognised picture type, so nothing is written.
            if (path == null) {
                return null;
            }
            File cacheDir = CacheUtils
                    .getCacheDirWithNoMedia(path, cacheFlag);
            posterFile = new File(cacheDir, mMediaItem.getEncodedPicPath());

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(posterFile);
            // Quality 100 is the maximum for JPEG. The caller gets back the same bitmap on success
            // and null when the file cannot be opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.closeQuietly(fos);
        }
    }

    /**
     * 得到缓存目录下的文件对象
     */
    public static File getNestedCacheFile(String dirname, String fileName) {
        StringBuilder buu = new StringBuilder(32);
        // For example, ("/pic_cache", "a.jpg") gives renterix_me_phone/pic_cache/a.jpg under the
        // base directory.
        buu.append("renterix_me_phone").append(dirname).append("/").append(fileName);
        return FileUtils.getFile(buu.toString());
    }

    public static void clearCacheDir(String path) {
        File cacheDir = getCacheDir(path);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            // Only direct children are removed, and .nomedia is kept. File.delete fails on
            // non-empty subfolders, so those stay.
            for (File file : cacheDir.listFiles()) {
                if (".nomedia".equals(file.getName())) {
                    continue;
                }
                file.delete();
            }
        }
    }

    public static void deleteCacheFile(String dirname, String fileName) {
        // dirname is used as given and is not placed under the cache root.
        File file = new File(dirname, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String getCacheSubdir(MediaItem mMediaItem) {
        String type = mMediaItem.getPicType();
        String path = null;
        if ("local_video".equals(type)) {
            path = "/thumbnail_cache";
            cacheFlag = true;
        } else if ("poster".equals(type)
                || "selvevel_video".equals(type)
                || "selvevel_playlist".equals(type)
                || "actorPic".equals(type)) {
            path = "/poster_cache";
            cacheFlag = true;
        } else if ("server_pic".equals(type)
                || "local_pic".equals(type)
                || "selvevel_pic".equals(type)) {
            path = "/pic_cache";
            cacheFlag = true;
        }
        return path;
    }
}
