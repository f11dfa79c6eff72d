/*
 * VideoInfo repository over a FileDao. save and update return null for a null item without calling
 * the dao, while deleteById and the queries forward straight to it.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

import renterix.me.lib.database.dao.FileDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.dao.AlbumRepository;

/**
 * findById and delete are not overridden here, so they keep the base defaults: null and a no-op.
 */
public final class GenreRepository extends BaseRepository<VideoInfo, Integer> implements AlbumRepository {

	private FileDao dao;

	@Override
	public final VideoInfo save(VideoInfo item) {
		VideoInfo info = (VideoInfo)item;
		return null == info ? null : dao.insert(info);
	}

	@Override
	public final VideoInfo update(VideoInfo item) {
		VideoInfo info = (VideoInfo)item;
		return null == info ? null : dao.update(info);
	}
	
	@Override
	public final void deleteById(Integer id) {
		dao.deleteById((Integer)id);
	}
	
	public GenreRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getGenreDao(context);
	}

	@Override
	public final List<VideoInfo> findAll() {
		return dao.findAll();
	}

	/**
	 * get all the video folders from db.
	 * 
	 * @return
	 */
	@Override
	public final HashSet<String> findAllTags() {
		// Paths come back as the dao's HashSet, so each path appears once and in no set order.
		return dao.listPaths();
	}

	/**
	 * get all video files
	 * @return
	 */
	@Override
	public final List<VideoInfo> findAllAlbums() {
		// Files come back as a list of VideoInfo entries, unlike the path set from findAllTags.
		return dao.listFiles();
	}

}
