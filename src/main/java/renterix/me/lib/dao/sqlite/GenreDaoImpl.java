/*
 * Stores genre names in the genre table and reads them back by id or name, with cursorToGenre
 * turning the first row of a result into a Genre and closing the cursor. insert and insertAll both
 * go through insertIfAbsent, which writes a row only when no genre of that name exists yet.
 * insertAll then re-reads every name so the returned list carries database ids, one entry per
 * input item in input order.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.MovieDao;
import renterix.me.lib.model.Genre;
import renterix.me.lib.util.Logger;

public final class GenreDaoImpl extends DefaultDao<Genre, Integer> implements MovieDao {
    public GenreDaoImpl(Context context) {
        super(context);
    }

    @Override
    public final List<Genre> insertAll(List<Genre> items) {
        List<Genre> insertItems;
        // A null list yields an empty list without touching the database.
        if (items == null) {
            insertItems = new ArrayList<>();
        } else {
            for (Genre item : (List<Genre>) items) {
                insertIfAbsent(item);
            }
            // Runs only after every insert, so each name now has a row; a name that appears twice
            // in the input gives two entries with the same id.
            insertItems = getByNames(items);
        }
        return insertItems;
    }

    @Override
    public final List<Genre> findAll() {
        String sql = "SELECT * FROM genre;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<Genre> items = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Integer idGenre = cursor.getInt(cursor.getColumnIndex("idGenre"));
            String strGenre = cursor.getString(cursor.getColumnIndex("strGenre"));
            Genre item = new Genre();
            item.setId(idGenre);
            item.setName(strGenre);
            items.add(item);
            Logger.info("GenreDaoImpl", "idGenre = " + idGenre + ", genre = " + strGenre);
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    @Override
    public final Genre findById(Integer serializable) {
        Integer id = (Integer) serializable;
        String sql = "SELECT * FROM genre WHERE idGenre=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        // The cursor is closed inside cursorToGenre; with no match the result is null.
        return cursorToGenre(cursor);
    }

    @Override
    public final Genre insert(Genre o) {
        // Returns the passed item, without an id, when a row was written, and null when the name
        // already existed.
        return insertIfAbsent((Genre) o);
    }

    @Override
    public final void deleteById(Integer serializable) {
        Integer id = (Integer) serializable;
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "DELETE FROM genre WHERE idGenre=?;";
        db.execSQL(sql, new Object[]{id});
    }

    /**
     * Reads only the first row and closes the cursor in every case, so the cursor cannot be reused
     * afterwards.
     */
    private static Genre cursorToGenre(Cursor cursor) {
        Genre genre = null;
        if (cursor.moveToFirst()) {
            Integer idGenre = cursor.getInt(cursor.getColumnIndex("idGenre"));
            String name = cursor.getString(cursor.getColumnIndex("strGenre"));
            genre = new Genre();
            genre.setId(idGenre);
            genre.setName(name);
            Logger.info("GenreDaoImpl", "idGenre = " + idGenre + ", genre = " + name);
        }
        if (cursor != null) {
            cursor.close();
        }
        return genre;
    }

    private List<Genre> getByNames(List<Genre> genres) {
        List<Genre> items = new ArrayList<>();
        for (Genre genre : genres) {
            Genre insertItem = getByName(genre.getName());
            items.add(insertItem);
        }
        return items;
    }

    private Genre insertIfAbsent(Genre item) {
        Genre genre = getByName(item.getName());
        // Example: inserting "Drama" twice returns the item the first time and null the second,
        // leaving a single row.
        if (genre != null) {
            item = null;
        } else {
            SQLiteDatabase db = database.getWritableDatabase();
            // The new id is not read back here; insertAll gets it through getByName.
            db.execSQL("INSERT INTO genre(strGenre) VALUES(?);", new Object[]{item.getName()});
        }
        return item;
    }

    private Genre getByName(String name) {
        String sql = "SELECT * FROM genre WHERE strGenre=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        return cursorToGenre(cursor);
    }
}
