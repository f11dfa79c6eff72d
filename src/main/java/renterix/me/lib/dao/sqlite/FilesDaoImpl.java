/*
 * Maps rows of the files table to ServerAccount objects and answers filtered and grouped queries
 * on it. The lock column guards rows: clearCollects, removeByName, findIdsByNetName, listServers
 * and listCodes only touch rows with lock=0, while findIdsByCode, findTypeByName and the id-based
 * methods ignore lock. Two columns serve as grouping keys, file_dir and directory, and listServers
 * counts unlocked rows per directory. The delete methods other than removeByName first enable
 * SQLite foreign-key enforcement on the connection. insert reads back the largest idFile to give
 * the new item its id.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.NetMediaDao;
import renterix.me.lib.model.Directory;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.util.Logger;

public final class FilesDaoImpl extends DefaultDao<ServerAccount, Integer> implements NetMediaDao {

    public FilesDaoImpl(Context context) {
        super(context);
    }

    @Override
    public final List<ServerAccount> findAll() {
        String sql = "SELECT * FROM files;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{});
        List<ServerAccount> items = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Integer id = cursor.getInt(cursor.getColumnIndex("idFile"));
            String path = cursor.getString(cursor.getColumnIndex("strPath"));
            String content = cursor.getString(cursor.getColumnIndex("strContent"));
            String name = cursor.getString(cursor.getColumnIndex("strFilename"));
            Integer port = cursor.getInt(cursor.getColumnIndex("idServer"));
            String file_dir = cursor.getString(cursor.getColumnIndex("file_dir"));
            String directory = cursor.getString(cursor.getColumnIndex("directory"));
            int isLock = cursor.getInt(cursor.getColumnIndex("lock"));
            // Logs the id and path of every row read.
            Logger.info("FilesDaoImpl", "id = " + id + ", path = " + path);
            // Constructor order is id, strFilename, strPath, strContent, idServer, file_dir,
            // directory, lock, so name comes before path even though path is read first; insert
            // and update write back through getUsername to strFilename and getPassword to strPath.
            ServerAccount item = new ServerAccount(id, name, path, content, port, file_dir, directory, isLock);
            items.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        return items;
    }

    @Override
    public final ServerAccount findById(Integer serializable) {
        Integer id = (Integer) serializable;
        String sql = "SELECT * FROM files WHERE idFile=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{id.toString()});
        ServerAccount item = null;
        // Same column mapping as findAll; with no matching row the method returns null.
        if (cursor.moveToFirst()) {
            Integer idFile = cursor.getInt(cursor.getColumnIndex("idFile"));
            String path = cursor.getString(cursor.getColumnIndex("strPath"));
            String content = cursor.getString(cursor.getColumnIndex("strContent"));
            String name = cursor.getString(cursor.getColumnIndex("strFilename"));
            Integer port = cursor.getInt(cursor.getColumnIndex("idServer"));
            String file_dir = cursor.getString(cursor.getColumnIndex("file_dir"));
            String directory = cursor.getString(cursor.getColumnIndex("directory"));
            int isLock = cursor.getInt(cursor.getColumnIndex("lock"));
            Logger.info("FilesDaoImpl", "id = " + idFile + ", path = " + path);
            item = new ServerAccount(idFile, name, path, content, port, file_dir, directory, isLock);
        }
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    @Override
    public final void saveCollect(ServerAccount item) {
        SQLiteDatabase db = database.getWritableDatabase();
        String sql = "UPDATE files SET strPath=?,strFilename=? WHERE idFile=?";
        // Writes getPassword into strPath and getUsername into strFilename for the row with the
        // item's id; all other columns keep their values.
        db.execSQL(sql, new Object[]{item.getPassword(), item.getUsername(), item.getId()});
    }

    @Override
    public final void addCollect(int id, String path, int isLock) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Sets strPath and lock directly; a lock of 0 keeps the row within reach of clearCollects
        // and removeByName, any other value shields it from them.
        String sql = "UPDATE files SET strPath=?,lock=? WHERE idFile=?";
        db.execSQL(sql, new Object[]{path, isLock, id});
    }

    @Override
    public final void clearCollects() {
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys=ON;");
        // Deletes every unlocked row regardless of file_dir or directory; rows whose lock is
        // non-zero or NULL fail lock=0 and are kept.
        db.execSQL("DELETE FROM files where lock=0");
    }

    @Override
    public final List<Integer> findIdsByNetName(String name) {
        List<Integer> ids = new ArrayList<>();
        // Filters on file_dir, not directory, and skips locked rows.
        String sql = "SELECT idFile FROM files where lock=0 AND file_dir=?";
        // A null name throws NullPointerException at toString before any query runs.
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name.toString()});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndex("idFile")));
        }

        if (cursor != null) {
            cursor.close();
        }

        return ids;
    }

    @Override
    public final void removeByName(String name) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Uses the same lock and file_dir filter as findIdsByNetName, so it deletes exactly the
        // ids that method returns for the same name.
        db.execSQL("DELETE FROM files where lock=0 AND file_dir=?", new Object[]{name});
    }

    @Override
    public final ServerAccount insert(ServerAccount o) {
        ServerAccount item = (ServerAccount) o;
        SQLiteDatabase db = database.getWritableDatabase();
        // Columns bind as password to strPath, domain to strContent, username to strFilename, port
        // to idServer, root to file_dir and accessPath to directory; lock is not written, so the
        // row gets the table's default for it.
        String sql = "INSERT INTO files(strPath,strContent,strFilename,idServer,file_dir,directory) VALUES(?,?,?,?,?,?);";
        db.execSQL(sql, new Object[]{item.getPassword(), item.getDomain(), item.getUsername(), item.getPort(), item.getRoot(), item.getAccessPath()});
        Cursor cursor = null;
        sql = "select max(idFile) from files";
        cursor = db.rawQuery(sql, null);
        int lastId = 0;
        // The new id is the largest idFile after the insert; lastId stays 0 if the max query
        // yields no readable row.
        if (cursor != null && cursor.moveToFirst()) {
            lastId = cursor.getInt(0);
        }
        item.setId(lastId);
        if (cursor != null) {
            cursor.close();
        }
        return item;
    }

    @Override
    public final ServerAccount update(ServerAccount o) {
        ServerAccount item = (ServerAccount) o;
        SQLiteDatabase db = database.getWritableDatabase();
        // Uses the insert mapping with getId in the WHERE clause; lock is left unchanged.
        String sql = "UPDATE files SET strPath=?,strContent=?,strFilename=?,idServer=? ,file_dir=?,directory=? WHERE idFile=?";
        db.execSQL(sql, new Object[]{item.getPassword(), item.getDomain(), item.getUsername(), item.getPort(), item.getRoot(), item.getAccessPath(), item.getId()});
        return item;
    }

    @Override
    public final void deleteById(Integer serializable) {
        Integer id = (Integer) serializable;
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys=ON;");
        String sql = "DELETE FROM files WHERE idFile=?;";
        db.execSQL(sql, new Object[]{id});
    }

    @Override
    public final void delete(ServerAccount o) {
        ServerAccount item = (ServerAccount) o;
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys=ON;");
        String sql = "DELETE FROM files WHERE idFile=?;";
        db.execSQL(sql, new Object[]{item.getId()});
        // After the row is removed here, the same item is also handed to the inherited delete.
        super.delete(item);
    }

    @Override
    public final List<Directory> listServers() {
        List<Directory> directories = new ArrayList<>();
        // The count is column 0 because it comes first in the select list; count(directory) skips
        // NULLs, so a NULL-directory group reports 0. Example: three unlocked rows in "A" and one
        // in "B" give entries (3, "A") and (1, "B").
        String sql = "SELECT count(directory),directory FROM files WHERE lock=0 GROUP BY directory";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String name = cursor.getString(cursor.getColumnIndex("directory"));
            Directory directory = new Directory(count, name);
            directories.add(directory);
        }

        if (cursor != null) {
            cursor.close();
        }

        return directories;
    }

    @Override
    public final List<String> listCodes(String name) {
        List<String> codes = new ArrayList<>();
        // Returns strPath of each unlocked row in the given directory, keeping duplicates.
        String sql = "SELECT strPath FROM files WHERE lock=0 AND directory=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("strPath"));
            codes.add(path);
        }
        if (cursor != null) {
            cursor.close();
        }
        return codes;
    }

    @Override
    public final List<Integer> findIdsByCode(String name) {
        List<Integer> ids = new ArrayList<>();
        // Unlike listCodes this includes locked rows.
        String sql = "SELECT idFile FROM files WHERE directory=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndex("idFile")));
        }

        if (cursor != null) {
            cursor.close();
        }

        return ids;
    }

    @Override
    public final String findTypeByName(String name) {
        String sql = "SELECT file_dir FROM files WHERE directory=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        String file_dir = null;
        // Each row overwrites file_dir, so with several matches the last row read is returned, and
        // null when none match.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            file_dir = cursor.getString(cursor.getColumnIndex("file_dir"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return file_dir;
    }
}
