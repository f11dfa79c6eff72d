/*
 * Lists the sorted, non-hidden subfolders of a local directory using DirectoryFilter and
 * FileNameComparator, and passes channel list, value and count lookups by type to albumStore.
 */
package renterix.me.lib.channel;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import renterix.me.lib.query.FolderService;

/**
 * 操作一个频道的文件夹
 */
public class LocalFolderBrowser extends BaseService implements FolderService {
    public static final String TAG = LocalFolderBrowser.class.getSimpleName();

    public LocalFolderBrowser(Context context) {
        super(context);
    }

    @Override
    public final List<String> getChannelList(int type) {
        return albumStore.findAllRecent(type);
    }

    @Override
    public final String getChannelValue(String key, int type) {
        return albumStore.getValueAt(key, type);
    }

    @Override
    public final int getChannelStatus(int type) {
        return albumStore.countRecent(type);
    }

    /**
     * 列出文件夹， 按名称排序
     */
    @Override
    public final File[] listSubfolders(File file) {
        // Null, missing or pathless input gives null, while a folder with no visible subfolders,
        // or a listFiles failure, gives an empty array, so callers can tell a bad folder from an
        // empty one.
        if (file == null || !file.exists() || file.getPath() == null) {
            return null;
        }
        File[] files = file.listFiles(new DirectoryFilter(this));
        if (files == null || files.length == 0) {
            files = new File[0];
        } else {
            Arrays.sort(files, new FileNameComparator(this));
        }
        return files;
    }

    @Override
    public final boolean setChannelValue(String path, int type) {
        // Returns whether albumStore holds this path and type pair; no value is written here.
        return albumStore.containsPair(path, type);
    }
}
