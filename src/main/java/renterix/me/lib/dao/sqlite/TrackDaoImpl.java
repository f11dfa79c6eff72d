/*
 * Keeps per-file playback settings in the SQLite table track, one row per play path, read into and
 * written from Account objects. insert creates a row, while saveSetting and updateSetting only
 * change a row already keyed by the given path, so a path with no row must be inserted first.
 * getSettingValue reports whether that row exists. readTrack maps rows for both finders and closes
 * the cursor it is given.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

import renterix.me.lib.database.dao.SettingDao;
import renterix.me.lib.model.Account;

final public class TrackDaoImpl extends DefaultDao<Account, Integer> implements SettingDao{

	public TrackDaoImpl(Context context) {
		super(context);
	}

	@Override
	public void saveSetting(String url, Account account) {
		// Bound in SET order with the path last for the WHERE clause; display is stored as the
		// text true or false.
		Object[] bindArgs = { account.getType(),account.getExtSubPath(),account.getSubName(),account.getAudioName(),account.isDisplay() ? "true" : "false",account.getLastTime(),account.getSubtitleSys(),account.getScreenSize(),url};

		database.getWritableDatabase().execSQL("UPDATE track SET type=?,extSubPath=?,subName=?,audioName=?,display=?,lastTime=?,subtitlesys=?,screensize=? WHERE playpath=?;",
						bindArgs);
	}

	@Override
	public void updateSetting(String url, Account account) {
		// Like saveSetting but leaves lastTime and subtitlesys untouched.
		Object[] bindArgs = {account.getType(),account.getExtSubPath(),account.getSubName(),account.getAudioName(),account.isDisplay() ? "true" : "false",account.getScreenSize(),url};

		database.getWritableDatabase().execSQL("UPDATE track SET type=?,extSubPath=?,subName=?,audioName=?,display=?,screensize=? WHERE playpath=?;",
						bindArgs);
	}

	@Override
	public Account findSetting(String url) {
		 // url must not be null, since toString is called on it.
		 Cursor cur = database.getReadableDatabase().rawQuery("SELECT * FROM track WHERE playpath=?;", new String[] { url.toString() });
		 return readTrack(cur);
	}

	// 将游标中数据封装到entity对象中
	private static Account readTrack(Cursor cur) {
		Account file = null;
		// No row or a null cursor yields null.
		if (cur != null && cur.moveToFirst()) {
			int id = cur.getInt(cur.getColumnIndex("id"));
			int type = cur.getInt(cur.getColumnIndex("type"));
			String playpath = cur.getString(cur.getColumnIndex("playpath"));
			
			String extSubPath = cur.getString(cur.getColumnIndex("extSubPath"));
			String subName = cur.getString(cur.getColumnIndex("subName"));
			String audioName = cur.getString(cur.getColumnIndex("audioName"));
			String sb = cur.getString(cur.getColumnIndex("display"));
			long lastTime = cur.getLong(cur.getColumnIndex("lastTime"));
			float subtitlesys = cur.getFloat(cur.getColumnIndex("subtitlesys"));
			int screensize = cur.getInt(cur.getColumnIndex("screensize"));
			
			// display is stored as the text "true" or "false"
			boolean display = false;
			// A null value reads as false, and any text other than false reads as true.
			if(sb != null && !"false".equals(sb)){
				display = true;
			}
			file = new Account(id, type, playpath, extSubPath, subName, audioName,
					display, lastTime, subtitlesys,screensize);
		}
		if (cur != null) {
			cur.close();
		}
		return file;
	}

	@Override
	public Account insert(Account t) {
		Account account = (Account) t;

		int type = account.getType();
		String playpath = account.getPlayPath();
		String extSubPath = account.getExtSubPath();
		String subName = account.getSubName();
		String audioName = account.getAudioName();
		String d = account.isDisplay() ? "true" : "false";
		long lastTime = account.getLastTime();
		float subtitlesys =  account.getSubtitleSys();
		int screensize = account.getScreenSize();
		database.getWritableDatabase().execSQL("INSERT INTO track(type,playpath,extSubPath,subName,audioName,display,lastTime,subtitlesys,screensize) VALUES(?,?,?,?,?,?,?,?,?);",
						new Object[] { type, playpath, extSubPath, subName,
								audioName, d, lastTime,subtitlesys,screensize});
		// Returns the argument unchanged, so its id is not filled in from the new row.
		return account;
	}

	@Override
	public Account findById(Integer id) {
		Integer temIds = (Integer) id;
		Cursor c = database.getReadableDatabase().rawQuery("SELECT * FROM track WHERE id=?;", new String[] { temIds.toString() });
		return readTrack(c);
	}

	@Override
	public String getSettingValue(String url) {
		String playpath = null;
		 // Selects only the path itself, so a non-null result means a row for this path exists.
		 Cursor cursor = database.getReadableDatabase().rawQuery("SELECT playpath FROM track WHERE playpath=?;", new String[] {url.toString()});
		 if(cursor != null && cursor.moveToFirst()){
			 playpath = cursor.getString(cursor.getColumnIndex("playpath"));
		 }
		 if (cursor != null) {
			 cursor.close();
			}
		 return playpath;
	}

}
