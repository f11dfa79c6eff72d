/*
 * Accepts only regular files whose absolute path MediaUtils.isVideoFile approves, for use as a
 * directory-listing filter; the stored repository is never read.
 */
package renterix.me.lib.channel;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.MediaUtils;

final class LocalMediaFileFilter implements FileFilter {
	final LocalMediaRepository repository;

	LocalMediaFileFilter(LocalMediaRepository localmediarepository) {
		repository = localmediarepository;
	}


	@Override
	public boolean accept(File file) {
		return file.isFile() && MediaUtils.isVideoFile(file.getAbsolutePath());
	}
}
