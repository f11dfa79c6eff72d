/*
 * Copies name, path and a directory flag out of each model the server returns. Share and BaseItem
 * also set host and, like the name-and-path constructor, always mark a directory. The file items
 * take the flag from the item, and only FileItemV2 sets size, which is otherwise 0.
 */
package renterix.me.lib.model;

import java.io.Serializable;

import jsonrpc.api.call.model.ListModel;
import jsonrpc.api.call.model.SourceModel;

/**
 * A share or a file of the media server. host is the share's content type ("auto", "video",
 * "movie", "tvshow", "photo"); size is known only for the second directory listing.
 */
final public class MediaFile2 implements Serializable {

	private String name;
	private String path;
	private String host;
	private boolean directory;
	private long size;

	public MediaFile2(String name, String path) {
		this.name = name;
		this.path = path;
		this.directory = true;
	}

	public MediaFile2(SourceModel.Share share) {
		this.name = share.name;
		this.path = share.path;
		this.host = share.type;
		this.directory = true;
	}

	public MediaFile2(SourceModel.BaseItem item) {
		this.name = item.name;
		this.path = item.path;
		this.host = item.type;
		this.directory = true;
	}

	public MediaFile2(SourceModel.FileItem item) {
		this.name = item.name;
		this.path = item.path;
		this.directory = item.isdir;
	}

	public MediaFile2(SourceModel.FileItemV2 item) {
		this.name = item.name;
		this.path = item.path;
		this.directory = item.isdir;
		this.size = item.size;
	}

	public MediaFile2(ListModel.FileItem item) {
		this.name = item.label;
		this.path = item.file;
		// equals is called on the literal, so a null filetype gives a file rather than an
		// exception; any other filetype also counts as a file.
		this.directory = "directory".equals(item.filetype);
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getHost() {
		return host;
	}

	public boolean isDirectory() {
		return directory;
	}

	public long getSize() {
		return size;
	}
}
