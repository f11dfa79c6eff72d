/*
 * Actor data access keyed by Integer, adding lookup by an int category.
 */
package renterix.me.lib.dao;

import java.util.List;

import renterix.me.lib.model.Actor;

public interface ItemRepository extends BaseRepository<Actor, Integer> {

  List<Actor> findByCategory(int category);
}
