/*
 * Contract over Map<String, Object> rows keyed by Integer, with a name lookup by movie and actor
 * ids, id listing per movie, and deletion by movie id.
 */
package renterix.me.lib.database.dao;

import java.util.List;
import java.util.Map;

public interface MapDao extends BaseDao<Map<String, Object>, Integer> {

    String findNameByIds(Integer idMovie, Integer idActor);

    List<Integer> findIdsByMovie(Integer id);

    void deleteByMovieId(Integer idMovie);
}
