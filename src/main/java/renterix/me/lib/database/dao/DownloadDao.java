package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.ShareFolder;

public interface DownloadDao extends BaseDao<ShareFolder, Integer> {
	/**
	 * The int state argument selects which downloads are counted, listed or removed.
	 */
	void removeDownloadingAll();

	void removeDownloadingInfo(int state);

	void streamEnd(String file);

	List<ShareFolder> downloadingInfo(int state);

	int totalDownloading(int state);
}
