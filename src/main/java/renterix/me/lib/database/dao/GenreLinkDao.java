/*
 * Link contract over raw Map rows: assign a list of movie ids to a genre, list movie ids per
 * genre, delete by movie id.
 */
package renterix.me.lib.database.dao;

import java.util.List;
import java.util.Map;

public interface GenreLinkDao extends BaseDao<Map, Integer> {

    void setGenreMovies(Integer idGenre, List<Integer> collect);

    List<Integer> findMovieIdsByGenre(Integer genreId);

    void deleteByMovieId(Integer idMovie);
}
