/*
 * Used with File.listFiles to keep only directories whose names do not start with a dot, so files
 * and folders such as .cache are left out.
 */
package renterix.me.phone.backup;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets through the folders a user can open in the scan-folder picker: directories that are not
 * hidden (no leading dot).
 */
final class FileListFilter implements FileFilter {

    final FileListController owner;

    FileListFilter(FileListController owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        return file.isDirectory() && !file.getName().startsWith(".");
    }
}
