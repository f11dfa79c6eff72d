/*
 * Storage contract for VideoItem records keyed by Integer, adding listing, id lookups and removal,
 * plus queries keyed by a bucket id string: first item, item lists, a summed time as long, and
 * setting a time.
 */
package renterix.me.lib.database.dao;

import java.util.List;

import renterix.me.lib.model.VideoItem;

public interface BackupDao extends BaseDao<VideoItem, Integer> {
    List<VideoItem> listBackups();

	void removeBackupById(int id);

	void setBackupTime(long totalTime, String bucketId);

	VideoItem findFirstBackup(String id);

	List<VideoItem> findByBucket(String id);

	@Override
	VideoItem findById(Integer id);

	VideoItem findBackupById(Integer idFile);

	long sumTimeByBucket(String bucketId);

	List<VideoItem> findAllByBucket(String bucketId);
}
