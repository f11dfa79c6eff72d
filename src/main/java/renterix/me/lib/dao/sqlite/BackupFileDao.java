/*
 * Keeps the backupFile table of files queued for backup, grouped by idServer. Rows are added from
 * ShareFolder objects and read back as ShareFolder. The list, the count and the state update all
 * filter on idServer, while removal of a single file goes by bucket_id.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.DownloadDao;
import renterix.me.lib.model.ShareFolder;

/**
 * 备份下载表
 */
public final class BackupFileDao extends DefaultDao<ShareFolder, Integer> implements DownloadDao {

    @Override
    public final ShareFolder insert(ShareFolder entity) {
        // Binds name to name, getHost to path, getType to state, getPath to bucket_id and getCount
        // to idServer.
        database.getWritableDatabase().execSQL("INSERT INTO backupFile(name,path,state,bucket_id,idServer) VALUES(?,?,?,?,?);",
                new Object[]{entity.getName(), entity.getHost(), entity.getType(), entity.getPath(), entity.getCount()});
        return entity;
    }


    public BackupFileDao(Context context) {
        super(context);
    }

    @Override
    public final List<ShareFolder> findByState(int state) {
        // The state parameter is compared with the idServer column, not with state.
        String sql = "SELECT * FROM backupFile WHERE idServer=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(state)});
        List<ShareFolder> list = new ArrayList<>();
        // An empty result skips the loop and returns an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            int state2 = cursor.getInt(cursor.getColumnIndex("state"));
            String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
            int idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
            list.add(new ShareFolder(id, name, path, state2, bucketId, idServer));
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;

    }

    @Override
    public final int countByState(int idServer) {
        String sql = "SELECT   count(*)   FROM   backupFile WHERE idServer=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(idServer)});
        // count(*) with no GROUP BY returns one row, so result becomes the row count, or 0 when no
        // row has this idServer.
        Integer result = 0;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    @Override
    public final void clearAll() {
        String DELETE_BACKUP = "DELETE FROM backupFile";
        database.getWritableDatabase().execSQL(DELETE_BACKUP);
    }

    @Override
    public final void removeByFileName(String name) {
        String DELETE_DOWNLOAD = "DELETE FROM backupFile WHERE bucket_id=?;";
        // name is compared with bucket_id, and every matching row is removed.
        database.getWritableDatabase().execSQL(DELETE_DOWNLOAD, new Object[]{name});
    }

    @Override
    public final void removeByState(int state) {
        String UPDATE_DOWNLOAD = "UPDATE backupFile SET state=? WHERE idServer=?";
        // Sets state to 1 on every row of the given idServer; the rows stay in the table.
        database.getWritableDatabase().execSQL(UPDATE_DOWNLOAD, new Object[]{1, state});
    }

}
