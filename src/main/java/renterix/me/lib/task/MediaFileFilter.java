/*
 * Accepts only regular files whose absolute path passes MediaUtils.isVideoFile or isVmsPriFile.
 * Directories are rejected, so a folder holding only subfolders counts as empty.
 */
package renterix.me.lib.task;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.MediaUtils;

final class MediaFileFilter implements FileFilter {
	final FolderScanTask owner;

	MediaFileFilter(FolderScanTask owner) {
		this.owner = owner;
	}

	@Override
	final public boolean accept(File file) {
		return (file.isFile() && MediaUtils.isVideoFile(file.getAbsolutePath()))
				|| (file.isFile() && MediaUtils.isVmsPriFile(file
						.getAbsolutePath()));
	}
}
