/*
 * Resolves relative names against a settable base directory that defaults to external storage, and
 * offers helpers to copy a stream and to close one quietly.
 */
package renterix.me.lib.util;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * 文件存取辅助类
 */
public abstract class FileUtils {

    /**
     * Null until setBaseDir is called; passing null restores the external storage default.
     */
    private static File baseDir;

    public static File getFile(String fileName) {
        final File dir;
        if (baseDir == null)
            dir = Environment.getExternalStorageDirectory();
        else
            dir = baseDir;

        return new File(dir, fileName);
    }

    public static void setBaseDir(File baseDir) {
        FileUtils.baseDir = baseDir;
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int n = 0;

        // Copies in 4 KB chunks until read returns -1. Neither stream is flushed or closed here,
        // so the caller owns both.
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.error("IOUtilities", "not close stream"+e.getMessage());
            }
        }
    }

}
