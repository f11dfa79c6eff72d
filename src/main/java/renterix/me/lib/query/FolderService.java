/*
 * Every channel call takes the type that selects videos or pictures.
 */
package renterix.me.lib.query;

import java.io.File;
import java.util.List;

/**
 * The local folders chosen for a channel (0 videos, 1 pictures), and browsing local folders.
 */
public interface FolderService {
	List<String> getChannelList(int type);

	String getChannelValue(String path, int type);

	int getChannelStatus(int type);

	/**
	 * Returns an array rather than a list.
	 */
	File[] listSubfolders(File folder);

	boolean setChannelValue(String path, int type);
}
