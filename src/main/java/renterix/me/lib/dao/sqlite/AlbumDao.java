/*
 * Reads and writes MediaSource rows in the album table. Every read maps a row through fromCursor,
 * which expects the cursor already on a row, so each caller moves it first and closes it
 * afterwards. insertAlbum writes a row and reads it back, so insert and insertAll return objects
 * that carry the stored idAlbum. Deletes use several keys (idAlbum, strUrl with typeOrigin,
 * scanPath, typeOrigin), and each turns on SQLite foreign-key enforcement first.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.ScanPathDao;
import renterix.me.lib.model.MediaSource;

/**
 * 路径数据访问
 */
public final class AlbumDao extends DefaultDao<MediaSource, Integer> implements ScanPathDao {

    @Override
    public final MediaSource findById(Integer id) {
        String sql = "SELECT * FROM album WHERE idAlbum=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        MediaSource result = null;
        // No matching idAlbum leaves result null; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            result = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    private MediaSource insertAlbum(MediaSource album) {
        String INSERT_DOWNLOAD = "INSERT INTO album(strUrl,strName,typeOrigin,pathCover,idServer,scanPath) VALUES(?,?,?,?,?,?);";
        database.getWritableDatabase().execSQL(INSERT_DOWNLOAD, new Object[]{album.getName(), album.getAddress(),
                album.getType(), album.getUrl(),album.getPort(),album.getExtra()});
        // Reads back the row whose idAlbum equals the rowid of the latest insert on this
        // connection, so the result has the stored id rather than the caller's; no match gives
        // null.
        String sql = "SELECT * FROM album WHERE idAlbum=last_insert_rowid();";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        MediaSource result = null;
        if (cursor.moveToFirst()) {
            result = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    @Override
    public final MediaSource insert(MediaSource entity) {
        return insertAlbum(entity);
    }


    @Override
    public final void setPathType(String path, int oldType) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys=ON;");
        // Removes every row that matches both strUrl and typeOrigin.
        String DELETE_MOVIE = "DELETE FROM album WHERE strUrl=? AND typeOrigin=?;";
        db.execSQL(DELETE_MOVIE, new Object[]{path, oldType});
    }

    @Override
    public final List<MediaSource> insertAll(List<MediaSource> collection) {
        List<MediaSource> result = new ArrayList<>();
        for (MediaSource item : collection) {
            MediaSource added = insertAlbum(item);
            // insertAlbum returns null when the read-back finds no row, and such items are
            // dropped, so the result can be shorter than the input.
            if (added != null) {
                result.add(added);
            }
        }
        return result;
    }

    @Override
    public final MediaSource update(MediaSource entity) {
        // idServer is not in the SET list, so an update keeps its stored value; the row is matched
        // by getId().
        String UPDATE_DOWNLOAD = "UPDATE album SET strUrl=?,strName=?,typeOrigin=?,pathCover=?,scanPath=? WHERE idAlbum=?";
        database.getWritableDatabase().execSQL(UPDATE_DOWNLOAD, new Object[]{
                entity.getName(),
                entity.getAddress(),
                entity.getType(),
                entity.getUrl(),
                entity.getExtra(),
                entity.getId(),

        });
        return entity;
    }

    @Override
    public final void deleteById(Integer id) {
        SQLiteDatabase db = database.getWritableDatabase();
        String DELETE_ALBUM = "DELETE FROM album WHERE idAlbum=?;";
        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL(DELETE_ALBUM, new Object[]{id});
    }

    @Override
    public final void removeByPath(String uri) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Every row with this scanPath is removed, which may be several.
        String DELETE_MOVIE = "DELETE FROM album WHERE scanPath=?;";
        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL(DELETE_MOVIE, new Object[]{uri});
    }

    @Override
    public final void removeById(int id) {
        SQLiteDatabase db = database.getWritableDatabase();

        // Matches on typeOrigin, not idAlbum, so every album of that type is deleted.
        String DELETE_MOVIE = "DELETE FROM album WHERE typeOrigin=?;";

        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL(DELETE_MOVIE, new Object[]{id});
    }

    /**
     * Reads only the current row and neither moves nor closes the cursor, so callers position it
     * first and close it afterwards.
     */
    private static MediaSource fromCursor(Cursor cursor) {
        Integer albumId = cursor.getInt(cursor.getColumnIndex("idAlbum"));
        String strUrl = cursor.getString(cursor.getColumnIndex("strUrl"));
        String strName = cursor.getString(cursor.getColumnIndex("strName"));
        Integer idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
        Integer typeOrigin = cursor.getInt(cursor.getColumnIndex("typeOrigin"));
        String pathCover = cursor.getString(cursor.getColumnIndex("pathCover"));
        String scanPath = cursor.getString(cursor.getColumnIndex("scanPath"));
        return new MediaSource(albumId, strUrl, strName, idServer, typeOrigin, pathCover, scanPath);
    }

    public AlbumDao(Context context) {
        super(context);
    }

    @Override
    public final List<MediaSource> listAll() {
        // Only rows with typeOrigin 0 are listed; rows of other types are never returned here.
        String sql = "SELECT * FROM album WHERE typeOrigin=0;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<MediaSource> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(fromCursor(cursor));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    @Override
    public final MediaSource findByName(String name) {
        // The name argument is compared with strUrl; when several rows match, only the first is
        // returned.
        String sql = "SELECT * FROM album WHERE strUrl=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        MediaSource result = null;
        if (cursor.moveToFirst()) {
            result = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
