/*
 * Plain CRUD contract for Actor records keyed by Integer, adding no methods.
 */
package renterix.me.lib.database.dao;

import renterix.me.lib.model.Actor;

public interface ServerDao extends BaseDao<Actor, Integer> {
}
