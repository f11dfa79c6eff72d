package renterix.me.lib.data.impl;

import android.content.Context;

import renterix.me.lib.database.dao.TrackDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.dao.VideoRepository;

/**
 * Overrides its own interface methods and delete, so findById, findAll, save and update inherit the
 * base defaults returning null.
 */
public final class ShowRepository extends BaseRepository<StreamInfo, Integer> implements VideoRepository {

	private TrackDao dao;

	public ShowRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getBackupInfoDao(context);
	}

	/**
	 * update last played time.
	 * 
	 * @param item
	 * @param lastTime
	 */
	@Override
	public final void insertAt(StreamInfo item, int lastTime) {
		// Delegates to the dao's last-time update with the given value.
		dao.updateLastTime(item, lastTime);
	}
	
	/**
	 * find streaming info with the given id.
	 * @param id
	 * @return
	 */
	@Override
	public final StreamInfo findByPosition(int id) {
		return dao.findTrackAt(id);
	}

	/**
	 * insert item into table.
	 * @param item
	 */
	@Override
	public final void insert(StreamInfo item) {
		dao.storeTrack(item);
	}

	/**
	 * remove the server's backup record.
	 * @param item
	 */
	@Override
	public final void delete(StreamInfo item) {
		dao.delete(item);
	}
}
