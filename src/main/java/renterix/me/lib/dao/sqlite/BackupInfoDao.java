/*
 * Keeps backup run records per server in backupInfo: a time, a state, and success and fail counts
 * keyed by idServer. StreamInfo getters are bound by position: bitrate to time, width to state,
 * channels to success_num, sampleRate to fail_num, and frameRate to idServer.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;

import renterix.me.lib.database.dao.TrackDao;
import renterix.me.lib.model.StreamInfo;

/**
 * 备份信息表
 */
public final class BackupInfoDao extends DefaultDao<StreamInfo, Integer> implements TrackDao {

    @Override
    public final void storeTrack(StreamInfo info) {
        // Always inserts, so two calls for one idServer leave two rows, and findTrackAt then
        // returns whichever the cursor yields last.
        database.getWritableDatabase().execSQL("INSERT INTO backupInfo(time,state,success_num,fail_num,idServer) VALUES(?,?,?,?,?);",
                new Object[]{info.getBitrate(), info.getWidth(),
                        info.getChannels(), info.getSampleRate(), info.getFrameRate()});
    }

    public BackupInfoDao(Context context) {
        super(context);

    }

    @Override
    public final void updateLastTime(StreamInfo info, int idServer) {
        String UPDATE_DOWNLOAD = "UPDATE backupInfo SET time=?, state=? ,success_num=?,fail_num=? WHERE idServer=?";
        // idServer comes from the parameter rather than the info's frameRate, and every row for
        // that server is updated.
        database.getWritableDatabase().execSQL(UPDATE_DOWNLOAD, new Object[]{info.getBitrate(), info.getWidth(), info.getChannels(), info.getSampleRate(), idServer});
    }

    @Override
    public final void delete(StreamInfo info) {
        // Keyed like storeTrack: frameRate is the idServer.
        database.getWritableDatabase().execSQL("DELETE FROM backupInfo WHERE idServer=?;",
                new Object[]{info.getFrameRate()});
    }

    @Override
    public final StreamInfo findTrackAt(int idServer) {
        String sql = "SELECT * FROM backupInfo WHERE idServer=?;";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(idServer)});
        StreamInfo bean = null;
        // bean is overwritten on each row, so the last row read wins; no rows gives null.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Integer id = cursor.getInt(cursor.getColumnIndex("id"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            int success_num = cursor.getInt(cursor.getColumnIndex("success_num"));
            int fail_num = cursor.getInt(cursor.getColumnIndex("fail_num"));
            int idServer2 = cursor.getInt(cursor.getColumnIndex("idServer"));
            bean = new StreamInfo(id, state, time, success_num, fail_num, idServer2);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return bean;
    }
}
