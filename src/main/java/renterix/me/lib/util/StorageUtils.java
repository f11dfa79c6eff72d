/*
 * Checks external storage mount state and free space, either as booleans or by throwing.
 */
package renterix.me.lib.util;

import android.os.Environment;

import java.io.File;

import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.error.SdCardMissingException;

/**
 *
 * 存储状态辅助类
 */
public final class StorageUtils {

    public static boolean isMounted() {
        // Only the fully mounted state counts, so a read-only mount fails.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void checkMounted() throws NoSdCardException {
        if (!isMounted()) {
            throw new NoSdCardException();
        }
    }

    public static boolean hasFreeSpace(String path, long sizeNeeded) {

        if (path == null) {
            return false;
        }

        final long freeSpace = new File(path).getFreeSpace();

        // The comparison is strict: 100 free bytes with 100 needed returns false. getFreeSpace
        // gives 0 for a path that names no partition.
        return freeSpace > sizeNeeded;
    }

    public static void checkFreeSpace(String path, long sizeNeeded)
            throws SdCardMissingException {

        if (path == null) {
            // A null path and too little space both throw the same exception.
            throw new SdCardMissingException();
        }

        final long freeSpace = new File(path).getFreeSpace();

        if (freeSpace <= sizeNeeded) {
            throw new SdCardMissingException();
        }
    }

}
