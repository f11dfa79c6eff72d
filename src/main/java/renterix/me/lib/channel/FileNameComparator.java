/*
 * Orders File objects by name, ignoring case, so "apple" sorts before "Banana"; an argument that
 * is not a File throws ClassCastException.
 */
package renterix.me.lib.channel;

import java.io.File;
import java.util.Comparator;

//用于给file排序
//按目录名排序（忽略大小写）
final class FileNameComparator implements Comparator {
    final LocalFolderBrowser browser;

    FileNameComparator(LocalFolderBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final int compare(Object left, Object right) {
        File leftFile = (File) left;
        File rightFile = (File) right;
        return leftFile.getName().compareToIgnoreCase(rightFile.getName());
    }
}
