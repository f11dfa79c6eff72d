/*
 * Builds Actor lists for a category by joining two daos. The ServerDao holds the actor rows, and
 * cache maps a category to actor ids and to a role name for each id and category pair.
 */
package renterix.me.lib.data.impl;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.MapDao;
import renterix.me.lib.database.dao.ServerDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.lib.model.Actor;
import renterix.me.lib.dao.ItemRepository;

public final class EpisodeRepository extends BaseRepository<Actor, Integer> implements
		ItemRepository {

	private ServerDao dao;
	private MapDao cache;
	
	@Override
	public final Actor findById(Integer id) {
		return dao.findById((Integer)id);
	}

	public EpisodeRepository(Context context) {
		super(context);
		this.dao = DaoProvider.getActorDao(context);
		this.cache = DaoProvider.getActorMovieDao(context);
	}

	@Override
	public final List<Actor> findByCategory(int category) {
		// For each id, the role comes from cache and the actor from dao, and ids for which
		// findById returns null are skipped. For example, ids [3, 8] with null for 8 gives one
		// actor whose job is the role for (3, category); empty ids gives an empty list.
		List<Integer> ids = cache.findIdsByMovie(category);
		List<Actor> actorList = new ArrayList<>();
		for (Integer actorId : ids) {
			String role = cache.findNameByIds(actorId, category);
			Actor actor = dao.findById(actorId);
			if (actor != null) {
				actor.setJob(role);
				actorList.add(actor);
			}
		}
		return actorList;
	}
}
