package renterix.me.lib.data.impl;

import android.content.Context;

import java.util.List;

import renterix.me.lib.database.dao.DownloadDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.dao.CategoryRepository;

public final class PlaylistRepository extends BaseRepository<ShareFolder, Integer> implements
		CategoryRepository {
	
	private DownloadDao dao;

	@Override
	public final ShareFolder save(ShareFolder item) {
		// No null check here; the item must be a ShareFolder or the cast fails.
		ShareFolder folder = (ShareFolder)item;
		return dao.insert(folder);
	}
	
	public PlaylistRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getBackupFileDao(context);
	}

	/**
	 * The parent argument is used as a state value; countChildren and deleteByIndex pass their
	 * argument the same way.
	 */
	@Override
	public final List<ShareFolder> findByParent(int parent) {
		return dao.findByState(parent);
	}

	/**
	 * Clear all of download file.
	 */
	@Override
	public final void clearAll() {
		dao.clearAll();
	}

	/**
	 * remove entries with the given key.
	 * @param key the key to be removed.
	 */
	@Override
	public final void removeByKey(String key) {
		dao.removeByFileName(key);
	}

	/**
	 * return children count with parent.
	 * @param parent
	 * @return
	 */
	@Override
	public final int countChildren(int parent) {
		return dao.countByState(parent);
	}

	/**
	 * remove child with index.
	 * @param index the index to be removed.
	 */
	@Override
	public final void deleteByIndex(int index) {
		dao.removeByState(index);
	}

}
