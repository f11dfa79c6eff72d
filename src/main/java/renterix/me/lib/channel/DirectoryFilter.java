/*
 * Accepts only directories whose names do not start with a dot, so hidden folders are skipped
 * during listing; every path checked is also logged at error level.
 */
package renterix.me.lib.channel;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.Logger;

//用于过滤不需要遍历的目录的过滤器 目前  跳过隐藏目录 .xxxx类型的目录 
final class DirectoryFilter implements FileFilter {
    final LocalFolderBrowser browser;

    DirectoryFilter(LocalFolderBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final boolean accept(File file) {
        String path = file.getAbsolutePath();
        Logger.error(LocalFolderBrowser.TAG, "path" + path);
        return file.isDirectory() && !file.getName().startsWith(".");
    }
}
