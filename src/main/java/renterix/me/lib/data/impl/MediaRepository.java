/*
 * MediaSource repository over a ScanPathDao, mostly one dao call per method. findAllFolders also
 * prunes the store: each entry whose name is not an existing file is deleted through the dao and
 * left out of the list it returns.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.ScanPathDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.dao.FolderRepository;

public final class MediaRepository extends BaseRepository<MediaSource, Integer> implements
		FolderRepository {

	private ScanPathDao dao;
	
	@Override
	public final MediaSource findById(Integer id) {
		return dao.findById((Integer)id);
	}

	@Override
	public final MediaSource save(MediaSource item) {
		MediaSource source = (MediaSource)item;
		return null == source ? null : dao.insert(source);
	}

	@Override
	public final MediaSource update(MediaSource item) {
		MediaSource source = (MediaSource)item;
		return dao.update(source);
	}
	
	@Override
	public final void deleteById(Integer id) {
		dao.deleteById((Integer)id);
	}
	
	public MediaRepository(Context context) {
		super(context);
		dao = DaoProvider.getAlbumDao(context);
	}

	@Override
	public final List<MediaSource> findAll() {
		return dao.findAll();
	}
	
	/**
	 * query all scan paths, removing those whose file no longer exists.
	 * @return
	 */
	@Override
	public final List<MediaSource> findAllFolders() {
		List<MediaSource> sources = dao.listAll();
		// Missing entries are gathered first and removed after the loop, because removing from
		// sources inside the for-each would throw ConcurrentModificationException.
		List<MediaSource> invalidSources = new ArrayList<MediaSource>();
		for (MediaSource source : sources) {
			// The stored name is used as a file system path; a relative name resolves against the
			// process working directory.
			File file = new File(source.getName());
			if (!file.exists()) {
				invalidSources.add(source);
			}
		}
		for (MediaSource source : invalidSources) {
			dao.deleteById(Integer.valueOf(source.getId()));
		}
		// removeAll matches by equals, so the entries just deleted from the dao drop from the list
		// too. For example, 3 sources with one missing file delete one row and return 2.
		sources.removeAll(invalidSources);
		invalidSources.clear();
		return sources;
	}
	
	/**
	 * update scan path.
	 * @param source the scan path.
	 * @param path the new value.
	 */
	@Override
	public final void updatePath(String source, int path) {
		dao.setPathType(source, path);
	}
	
	/**
	 * query source.
	 * @param source
	 * @return
	 */
	@Override
	public final MediaSource findByName(String source) {
		return dao.findByName(source);
	}

	/**
	 * remove scan path from list.
	 * @param path
	 */
	@Override
	public final void removeAt(int path) {
		dao.removeById(path);
	}

	/**
	 * remove scan value.
	 * @param value
	 */
	@Override
	public final void removeByName(String value) {
		dao.removeByPath(value);
	}

}
