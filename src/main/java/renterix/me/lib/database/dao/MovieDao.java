/*
 * Plain CRUD contract for Genre records keyed by Integer, adding no methods.
 */
package renterix.me.lib.database.dao;

import renterix.me.lib.model.Genre;

public interface MovieDao extends BaseDao<Genre, Integer> {
}
