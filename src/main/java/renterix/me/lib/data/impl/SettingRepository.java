package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import renterix.me.lib.database.dao.ActorDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.dao.BookmarkRepository;

public final class SettingRepository extends BaseRepository<Subtitle, Integer> implements
		BookmarkRepository {

	private ActorDao dao;
	
	@Override
	public final Subtitle findById(Integer id) {
		return dao.findById((Integer)id);
	}

	@Override
	public final Subtitle save(Subtitle item) {
		Subtitle subtitle = (Subtitle)item;
		// Null items yield null without reaching the dao; delete passes its item on unchecked.
		return null == subtitle ? null : dao.insert(subtitle);
	}

	@Override
	public final Subtitle update(Subtitle item) {
		Subtitle subtitle = (Subtitle)item;
		return null == subtitle ? null : dao.update(subtitle);
	}
	
	@Override
	public final void deleteById(Integer id) {
		dao.deleteById((Integer)id);
	}
	
	@Override
	public final void delete(Subtitle item) {
		dao.delete((Subtitle)item);
	}

	public SettingRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getTvDao(context);
	}

	/**
	 * findAll and findAllBookmarks use separate dao queries.
	 */
	@Override
	public final List<Subtitle> findAll() {
		return dao.findAll();
	}

	/**
	 * return all of bookmarks in db.
	 * 
	 * @return
	 */
	@Override
	public final List<Subtitle> findAllBookmarks() {
		return dao.listActors();
	}

	/**
	 * find entries with the given name.
	 * @param name the name.
	 * @return the matching entries.
	 */
	@Override
	public final List<Subtitle> findByTitle(String name) {
		return dao.findActorsByName(name);
	}

	/**
	 * find entry with path and track.
	 * @param path
	 * @param track
	 * @return
	 */
	@Override
	public final Subtitle findByKeys(String path, String track) {
		return dao.findActor(path, track);
	}

	/**
	 * update name of the entry with id.
	 * @param id
	 * @param name
	 */
	@Override
	public final void updateTitle(int id, String name) {
		dao.setActorName(id, name);
	}

	/**
	 * update last time.
	 * @param id
	 * @param position
	 */
	@Override
	public final void updatePosition(int id, long position) {
		// The server's id comes first, as in updateTitle, and its time second.
		dao.setActorTime(id, position);	
	}

	/**
	 * remove entries with name.
	 * 
	 * @param name the name to be removed.
	 */
	@Override
	public final void removeByTitle(String name) {
		dao.removeActorByName(name);
	}

}
