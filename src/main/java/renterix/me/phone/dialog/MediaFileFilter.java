/*
 * Filter used by FileListTask. It accepts names that MediaUtils recognises as subtitles, plus
 * directories whose name does not start with "." (hidden folders).
 */
package renterix.me.phone.dialog;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.MediaUtils;

final class MediaFileFilter implements FileFilter {
	final FileListTask task;

	MediaFileFilter(FileListTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File file) {
		return MediaUtils.isSubtitleFile(file.getName()) || (file.isDirectory() && !file.getName().startsWith("."));
	}
}
