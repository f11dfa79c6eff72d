package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import renterix.me.lib.database.dao.NetMediaDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.dao.ServerRepository;

public final class ArtistRepository extends BaseRepository<ServerAccount, Integer> implements
		ServerRepository {

	private NetMediaDao dao;
	
	@Override
	public final ServerAccount findById(Integer id) {
		return dao.findById((Integer)id);
	}

	@Override
	public final ServerAccount save(ServerAccount item) {
		ServerAccount server = (ServerAccount)item;
		// save inserts a new row and skips null; add rewrites the path and name of an existing row.
		return null == server ? null : dao.insert(server);
	}

	@Override
	public final ServerAccount update(ServerAccount item) {
		ServerAccount server = (ServerAccount)item;
		return null == server ? null : dao.update(server);
	}
	
	@Override
	public final void deleteById(Integer id) {
		dao.deleteById((Integer)id);
		// The base deleteById is a no-op, so only the dao call has an effect.
		super.deleteById((Integer)id);
	}
	
	public ArtistRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getMovieDao(context);
	}

	@Override
	public final List<ServerAccount> findAll() {
		return dao.findAll();
	}

	/**
	 * save server to collect table.
	 * @param server
	 */
	@Override
	public final void add(ServerAccount server) {
		dao.saveCollect(server);
	}
	
	/**
	 * query all the servers.
	 * @return
	 */
	@Override
	public final List<Directory> findAllEntries() {
		return dao.listServers();
	}

	/**
	 * query all codes.
	 * @return
	 */
	@Override
	public final List<String> findSharePaths(String hostName) {
		return dao.listCodes(hostName);
	}

	/**
	 * query server type with hostname.
	 * @param hostName
	 * @return
	 */
	@Override
	public final String findNameByHost(String hostName) {
		return dao.findTypeByName(hostName);
	}

	/**
	 * save collect table.
	 * @param share
	 * @param code
	 * @param hostname
	 */
	@Override
	public final void updateShare(int share, String code, int hostname) {
		// Arguments go to addCollect in the same order: share, code, hostname.
		dao.addCollect(share, code, hostname);
	}

}
