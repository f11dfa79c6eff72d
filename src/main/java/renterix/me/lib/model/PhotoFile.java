/*
 * Picture entry with two ways in: five explicit values for a local file, or a server listing item.
 * Its own getters and the MediaItem getters read the same two fields.
 */
package renterix.me.lib.model;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.item.MediaItem;

/**
 * A picture or picture folder, on this phone ("local_pic") or on the media server
 * ("selvevel_pic"). As a MediaItem (the photo viewer's item) its type is that place.
 */
final public class PhotoFile implements MediaItem {

	private String path;
	private String picType;
	private String thumbnail;
	private String name;
	private String picPath;
	/**
	 * Only the listing constructor sets this, so an entry made with five values is never a
	 * directory.
	 */
	private boolean directory;

	public PhotoFile(String path, String picType, String thumbnail, String name, String picPath) {
		this.path = path;
		this.picType = picType;
		this.thumbnail = thumbnail;
		this.name = name;
		this.picPath = picPath;
	}

	public PhotoFile(ListModel.FileItem item) {
		// A listing item fills both thumbnail and picPath from the same value, and its type is
		// always "selvevel_pic".
		this(item.file, "selvevel_pic", item.thumbnail, item.label, item.thumbnail);
		// True only for the exact string "directory"; a null or other filetype gives false without
		// an exception.
		this.directory = "directory".equals(item.filetype);
	}

	public String getPath() {
		return path;
	}

	public String getPicType() {
		return picType;
	}

	public String getName() {
		return name;
	}

	public boolean isDirectory() {
		return directory;
	}

	@Override
	public String getFullPath() {
		return path;
	}

	@Override
	public String getType() {
		return picType;
	}
}
