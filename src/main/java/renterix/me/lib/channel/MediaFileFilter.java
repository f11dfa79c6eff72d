/*
 * Applies the same test as LocalMediaFileFilter: a File passes only if it is a regular file and
 * MediaUtils.isVideoFile accepts its absolute path.
 */
package renterix.me.lib.channel;

import java.io.File;
import java.io.FileFilter;

import renterix.me.lib.util.MediaUtils;

final class MediaFileFilter implements FileFilter {
	final LocalMediaRepository repository;

	MediaFileFilter(LocalMediaRepository localmediarepository) {
		repository = localmediarepository;
	}


	@Override
	public boolean accept(File file) {
		return file.isFile()
				&& MediaUtils.isVideoFile(file.getAbsolutePath());
	}
}
