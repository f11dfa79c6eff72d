/*
 * Storage contract for ShareFolder records keyed by Integer, with a bulk clear, removal by int
 * state or file name, and lookup and counting by state.
 */
package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.ShareFolder;

public interface DownloadDao extends BaseDao<ShareFolder, Integer> {
	void clearAll();

	void removeByState(int state);

	void removeByFileName(String file);

	List<ShareFolder> findByState(int state);

	int countByState(int state);
}
