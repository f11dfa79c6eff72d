/*
 * Task posted by ServerHandler.onFolderListed that fetches a folder listing with listItemsFiltered
 * and returns it as PlaybackRecords. The records are grouped as directories, then videos and disc
 * formats, then images, and each group is sorted by one MediaComparator. Entries that fit none of
 * these groups are left out, and every record gets the parent Subtitle.
 */
package renterix.me.lib.async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.util.MediaComparator;
import renterix.me.lib.util.MediaUtils;

/**
 * 读取server目录下的dir和文件，并按类别排序
 */

final class LoadSortedItemsAltTask extends Task<List<PlaybackRecord>> {
	final ServerHandler owner;
	final int sortType;
	final String path;
	final int offset;
	final Subtitle parent;
	final int sortField;
	final int sortOrder;
	final AsyncResult<List<PlaybackRecord>> callback;

	/**
	 * Arguments are remapped: userId becomes offset, videoId becomes the sort field and userId2
	 * the sort order, while the listing type is fixed at 0.
	 */
	LoadSortedItemsAltTask(ServerHandler handler, ErrorCallback onError,
			AsyncResult<List<PlaybackRecord>> callback, String directory,
			int userId, Subtitle parent, int videoId, int userId2,
			AsyncResult<List<PlaybackRecord>> result) {
		super(onError, callback);
		owner = handler;
		sortType = 0;
		path = directory;
		offset = userId;
		this.parent = parent;
		sortField = videoId;
		sortOrder = userId2;
		this.callback = result;
	}

	@Override
	public final void execute() {
		// split into directories, videos and images
		List<PlaybackRecord> records = new ArrayList<PlaybackRecord>();
		List<PlaybackRecord> otherClipList = new ArrayList<PlaybackRecord>();
		List<PlaybackRecord> photoList = new ArrayList<PlaybackRecord>();
		List<PlaybackRecord> clipList = new ArrayList<PlaybackRecord>();
		// Unlike LoadSortedItemsTask, this passes a null filter and puts offset as the last
		// argument of listItemsFiltered.
		List<MediaFile2> files = owner
				.getNetworkService().listItemsFiltered(owner, sortType, path, null, offset);
		
		
		// A null listing yields an empty result rather than null.
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				MediaFile2 file = files.get(i);
				String currentType = MediaUtils.getFileExtension(file.getPath());
				// Directories are checked first, so a folder named like movie.iso still lands in
				// the directory group.
				if (file.isDirectory()) {
					PlaybackRecord record = new PlaybackRecord(file);
					record.setSubtitle(parent);
					otherClipList.add(record);
				} else if (MediaUtils.isVideoFile(file.getPath()) || "iso".equals(currentType) || 
						"bdmv".equals(currentType) || "ifo".equals(currentType) || "bdav".equals(currentType) || 
						"dvdvr".equals(currentType) || "bdm".equals(currentType)) {
					PlaybackRecord record = new PlaybackRecord(file);
					// Clips are marked with position 0 and images with 1; directory records keep
					// their default position.
					record.setPosition(0);
					record.setSubtitle(parent);
					clipList.add(record);
				} else if (MediaUtils.isImageFile(file.getPath())) {
					PlaybackRecord record = new PlaybackRecord(file);
					record.setPosition(1);
					record.setSubtitle(parent);
					photoList.add(record);
				}
			}
			MediaComparator comparator = new MediaComparator();
			comparator.setSortField(sortField);
			comparator.setSortOrder(sortOrder);
			// The order of these three blocks fixes the output order. For a listing of an image, a
			// folder and movie.iso, the result is the folder, then movie.iso, then the image.
			if (otherClipList.size() != 0) {
				Collections.sort(otherClipList, comparator);
				records.addAll(otherClipList);
			}

			if (clipList.size() != 0) {
				Collections.sort(clipList, comparator);
				records.addAll(clipList);
			}

			if (photoList.size() != 0) {
				Collections.sort(photoList, comparator);
				records.addAll(photoList);
			}
		}
		callback.value = records;
	}
}
