/*
 * Reads and writes rows of the downloading table, turning each full row into a VideoInfo through
 * the shared cursorToItem mapper. Rows are split by strType: findAll returns those whose type is
 * not 'Channel' and listFiles returns those that are, both in ascending idDownLoad order.
 * listPaths builds a de-duplicated set of paths, taking originalPath in preference to strPath.
 * insert writes a row and then reads back the largest idDownLoad as the item's id, while update
 * rewrites only the four progress-related columns. All access goes through the inherited database
 * field.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import renterix.me.lib.database.dao.FileDao;
import renterix.me.lib.model.VideoInfo;

public final class DownloadDaoImpl extends DefaultDao<VideoInfo, Integer> implements FileDao {
    public DownloadDaoImpl(Context context) {
        super(context);
    }

    @Override
    public final List<VideoInfo> findAll() {
        // A row whose strType is NULL matches neither this `<>` test nor the `=` test in
        // listFiles, so it is returned by neither method.
        String sql = "SELECT * FROM downloading WHERE strType <> 'Channel' ORDER BY idDownLoad ASC;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<VideoInfo> items = new ArrayList<>();
        // On an empty result moveToFirst fails and isAfterLast is already true, so the body never
        // runs and an empty list is returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            VideoInfo item = cursorToItem(cursor);
            items.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    @Override
    public final List<VideoInfo> listFiles() {
        String sql = "SELECT * FROM downloading WHERE strType = 'Channel' ORDER BY idDownLoad ASC;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<VideoInfo> items = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            VideoInfo item = cursorToItem(cursor);
            items.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    @Override
    public final HashSet<String> listPaths() {
        // Only the two path columns are selected, so rows are read directly here rather than
        // through cursorToItem, which needs every column.
        String sql = "SELECT strPath,originalPath FROM downloading ORDER BY idDownLoad ASC;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        HashSet<String> paths = new HashSet<>();

        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("strPath"));
            String originalPath = cursor.getString(cursor.getColumnIndex("originalPath"));
            // Example: a row with strPath "a" and originalPath "b" adds "b", and a row with
            // strPath "a" and NULL originalPath adds "a"; the HashSet drops repeats and does not
            // keep the ORDER BY order.
            if (originalPath != null) {
                path = originalPath;
            }
            paths.add(path);
        }
        if (cursor != null) {
            cursor.close();
        }
        return paths;
    }

    @Override
    public final VideoInfo findById(Integer serializable) {
        Integer id = (Integer) serializable;
        String sql = "SELECT * FROM downloading WHERE idDownLoad=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        VideoInfo item = null;
        // Only the first matching row is read; with no match the method returns null.
        if (cursor.moveToFirst()) {
            item = cursorToItem(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    @Override
    public final VideoInfo insert(VideoInfo o) {
        VideoInfo item = (VideoInfo) o;
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "INSERT INTO downloading(strFileName,strPath,downloadLength,isFinish,strType,idServer,totalLength,originalPath," +
                "convertType,code,progress) VALUES(?,?,?,?,?,?,?,?" +
                ",?,?,?);";
        // Values bind in column order: title to strFileName, genre to strPath, size to
        // downloadLength, sortOrder to isFinish, cover to strType, year to idServer, lastPlayed to
        // totalLength, plot to originalPath, director to convertType, country to code and duration
        // to progress; cursorToItem reads the same columns back in the same order.
        db.execSQL(sql, new Object[]{item.getTitle(), item.getGenre(), item.getSize(), item.getSortOrder(), item.getCover(), item.getYear(), item.getLastPlayed(), item.getPlot(), item.getDirector(), item.getCountry(), item.getDuration()});
        Cursor cursor = null;
        // 取最大的 idDownLoad 作为新插入行的 id
        sql = "select max(idDownLoad) from downloading";
        cursor = db.rawQuery(sql, null);
        int lastId = 0;
        // lastId stays 0 if the max query yields no readable row.
        if (cursor != null && cursor.moveToFirst()) {
            lastId = cursor.getInt(0);
        }
        // The passed item itself is given the id and returned; no new object is created.
        item.setId(lastId);
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    @Override
    public final VideoInfo update(VideoInfo o) {
        VideoInfo item = (VideoInfo) o;
        SQLiteDatabase db = database.getWritableDatabase();
        // Only downloadLength, isFinish, totalLength and progress change; name, path, type,
        // server, originalPath, convertType and code keep their stored values.
        String sql = "UPDATE downloading SET downloadLength=?,isFinish=?,totalLength =?,progress = ? WHERE idDownLoad=?";
        // Same getter-to-column mapping as insert: size, sortOrder, lastPlayed and duration, with
        // getId selecting the row.
        db.execSQL(sql, new Object[]{item.getSize(), item.getSortOrder(), item.getLastPlayed(), item.getDuration(), item.getId()});

        return item;
    }

    @Override
    public final void deleteById(Integer serializable) {
        Integer id = (Integer) serializable;
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "DELETE FROM downloading WHERE idDownLoad=?;";
        db.execSQL(sql, new Object[]{id});
    }

    /**
     * Reads the row the cursor is currently on without moving or closing it; callers position the
     * cursor and close it. Columns are looked up by name, so the query must select all of them.
     */
    private static VideoInfo cursorToItem(Cursor cursor) {
        Integer id = cursor.getInt(cursor.getColumnIndex("idDownLoad"));
        String strFileName = cursor.getString(cursor.getColumnIndex("strFileName"));
        String strPath = cursor.getString(cursor.getColumnIndex("strPath"));
        long downloadLength = cursor.getLong(cursor.getColumnIndex("downloadLength"));
        Integer isFinish = cursor.getInt(cursor.getColumnIndex("isFinish"));
        String strType = cursor.getString(cursor.getColumnIndex("strType"));
        Integer idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
        long totalLength = cursor.getLong(cursor.getColumnIndex("totalLength"));
        String originalPath = cursor.getString(cursor.getColumnIndex("originalPath"));
        String convertType = cursor.getString(cursor.getColumnIndex("convertType"));
        String code = cursor.getString(cursor.getColumnIndex("code"));
        // A NULL originalPath falls back to strPath, so a row stored with strPath "/x" and no
        // originalPath yields an item whose originalPath is "/x".
        if (originalPath == null) {
            originalPath = strPath;
        }
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        // Argument order mirrors the column order used by insert.
        VideoInfo item = new VideoInfo(id, strFileName, strPath, downloadLength, isFinish, strType, idServer, totalLength, originalPath, convertType, code, progress);
        return item;
    }
}
