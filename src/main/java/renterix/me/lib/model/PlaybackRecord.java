/*
 * Mutable listing entry, either copied from a MediaFile2 or built empty and filled through
 * setters. The server it belongs to is held in the Subtitle field, which neither constructor sets.
 */
package renterix.me.lib.model;

/**
 * A file or folder listed on a server, with the server it belongs to. duration is the file size in
 * bytes; position marks the kind (0 video, 1 image) and last position the number of entries the
 * server reported for the folder.
 */
final public class PlaybackRecord {

	private String name;
	private String path;
	private boolean directory;
	private long duration;
	/**
	 * Untouched by the MediaFile2 constructor, so it stays 0 until setSize is called.
	 */
	private long size;
	private int position;
	private int lastPosition;
	private String remark;
	private Subtitle subtitle;

	/**
	 * Empty entry for code that fills every field through setters.
	 */
	public PlaybackRecord() {
	}

	public PlaybackRecord(MediaFile2 file) {
		this.name = file.getName();
		this.path = file.getPath();
		this.directory = file.isDirectory();
		// The file's size goes into duration, not size.
		this.duration = file.getSize();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isDirectory() {
		return directory;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * The modification time in milliseconds, for the sort by time.
	 */
	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Subtitle getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(Subtitle subtitle) {
		this.subtitle = subtitle;
	}
}
