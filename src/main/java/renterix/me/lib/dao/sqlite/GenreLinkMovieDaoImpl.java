/*
 * Maintains the genrelinkmovie join table between movie ids and genre ids. setGenreMovies adds one
 * link row per genre id, findMovieIdsByGenre returns the genre ids linked to a movie, and
 * deleteByMovieId removes all of a movie's links before passing the same id to the inherited
 * deleteById.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renterix.me.lib.database.dao.GenreLinkDao;

public final class GenreLinkMovieDaoImpl extends DefaultDao<Map, Integer> implements GenreLinkDao {
    public GenreLinkMovieDaoImpl(Context context) {
        super(context);
    }

    @Override
    public final void setGenreMovies(Integer movieId, List<Integer> genreIds) {
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "INSERT INTO genrelinkmovie(idGenre,idMovie) VALUES(?,?);";
        // Existing links are not removed first, and an empty list inserts nothing; whether
        // repeated pairs are rejected depends on the table's constraints.
        for (Integer genreId : genreIds) {
            db.execSQL(sql, new Object[]{genreId, movieId});
        }
    }

    @Override
    public final List<Integer> findMovieIdsByGenre(Integer movieId) {
        // Takes a movie id and returns the idGenre values linked to it, in no ORDER BY order.
        String sql = "SELECT idGenre FROM genrelinkmovie WHERE idMovie=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{movieId.toString()});
        List<Integer> items = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            items.add(cursor.getInt(cursor.getColumnIndex("idGenre")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    @Override
    public final void deleteByMovieId(Integer serializable) {
        Integer id = (Integer) serializable;
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "DELETE FROM genrelinkmovie WHERE idMovie=?;";
        db.execSQL(sql, new Object[]{id});
        // Runs only after the link rows are gone, with the same id.
        super.deleteById(id);
    }
}
