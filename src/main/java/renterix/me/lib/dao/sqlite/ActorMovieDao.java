/*
 * Maintains the actorlinkmovie table that links actors to movies with a role string. Links travel
 * as maps keyed idActor, idMovie and strRole. Reads return the actor ids for one movie or the role
 * for one actor and movie pair.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renterix.me.lib.database.dao.MapDao;

public final class ActorMovieDao extends DefaultDao<Map<String, Object>, Integer> implements MapDao {


    @Override
    public final void deleteByMovieId(Integer movieId) {
        String DELETE_MOVIE_ACTOR = "DELETE FROM actorlinkmovie WHERE idMovie=?;";
        database.getWritableDatabase().execSQL(DELETE_MOVIE_ACTOR, new Object[]{movieId});
    }

    @Override
    public final List<Integer> findIdsByMovie(Integer id) {
        // id must not be null; a movie with no links gives an empty list.
        String sql = "SELECT idActor FROM actorlinkmovie WHERE idMovie=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        List<Integer> actorIds = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer actorId = cursor.getInt(cursor.getColumnIndex("idActor"));
            actorIds.add(actorId);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return actorIds;
    }

    @Override
    public final String findNameByIds(Integer actorId, Integer movieId) {
        String sql = "SELECT strRole FROM actorlinkmovie WHERE idActor=? AND idMovie=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{actorId.toString(), movieId.toString()});
        String result = null;
        // Only the first matching row's role is used, and no link gives null.
        if (cursor.moveToFirst()) {
            String strRole = cursor.getString(cursor.getColumnIndex("strRole"));
            result = strRole;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    @Override
    public final List<Map<String, Object>> insertAll(List<Map<String, Object>> links) {
        // Each link is inserted on its own with no duplicate check, and the input list is returned
        // as given; a null list throws.
        for (Map<String, Object> link : links) {
            insertLink(link);
        }
        return links;
    }


    @Override
    public final Map<String, Object> insert(Map<String, Object> entity) {
        return insertLink(entity);
    }

    private Map<String, Object> insertLink(Map<String, Object> entity) {
        String INSERT_MOVIE_ACTOR = "INSERT INTO actorlinkmovie(idActor,idMovie,strRole) VALUES(?,?,?);";
        // The values are cast, so idActor and idMovie must be Integer and strRole a String or a
        // ClassCastException is thrown; a missing key binds null.
        database.getWritableDatabase().execSQL(INSERT_MOVIE_ACTOR
                , new Object[]{(Integer) entity.get("idActor"), (Integer) entity.get("idMovie"), (String) entity.get("strRole")});
        return entity;
    }

    public ActorMovieDao(Context context) {
        super(context);
    }


}
