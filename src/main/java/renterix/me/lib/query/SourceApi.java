/*
 * Folders are grouped by an int type for listing, counting and bulk removal, and are removed one
 * at a time by name. getPictureCount asks a server at host and port.
 */
package renterix.me.lib.query;

import java.util.List;

import renterix.me.lib.model.ShareFolder;

/**
 * The local picture folders chosen for backup, and how many pictures a server holds from this
 * device.
 */
public interface SourceApi {
	List<ShareFolder> getSources(int type);

	void clearSources();

	void addSource(ShareFolder folder);

	void removeSource(String name);

	int getSourceCount(int type);

	void removeSources(int type);

	int getPictureCount(String host, int port);
}
