package renterix.me.lib.data.impl;

import android.content.Context;

import java.util.List;

import renterix.me.lib.database.dao.AlbumDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.dao.SubtitleRepository;

/**
 * findById and update keep the base defaults returning null.
 */
public final class ActorRepository extends BaseRepository<NetworkItem, Integer> implements
		SubtitleRepository {

	private AlbumDao dao;
	
	@Override
	public final NetworkItem save(NetworkItem item) {
		// save and store both insert. save returns the item and store discards it; neither checks
		// for null.
		NetworkItem album = (NetworkItem)item;
		return dao.insert(album);
	}

	@Override
	public final void delete(NetworkItem item) {
		dao.delete((NetworkItem)item);
	}
	
	public ActorRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getPlaylistDao(context);
	}

	/**
	 * find all netmedia albums.
	 * @return
	 */
	@Override
	public final List<NetworkItem> findAll() {
		return dao.findAll();
	}
	
	/**
	 * find album item with path.
	 * @param path the path value to be found.
	 * @return
	 */
	@Override
	public final NetworkItem findByPath(String path) {
		// The path argument is matched through the dao's album-name lookup.
		return dao.findAlbumByName(path);
	}

	/**
	 * save album into table.
	 * @param internet
	 */
	@Override
	public final void store(NetworkItem internet) {
		dao.insert(internet);
	}

	/**
	 * update album item.
	 * @param internet
	 */
	@Override
	public final void updateEntry(NetworkItem internet) {
		dao.updateByPath(internet);
	}

}
