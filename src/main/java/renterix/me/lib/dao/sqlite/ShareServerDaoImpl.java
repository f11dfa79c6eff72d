/*
 * Stores server records in the SQLite table shareserver and maps each row to and from a Subtitle
 * object. Writes bind the Subtitle getters to columns by position and go through the writable
 * database. Reads run SELECT * through the readable database and pass the cursor to readServer,
 * either directly for a single row or through readAll for lists. Each read path closes its cursor
 * before returning. Deletes turn on foreign key enforcement first, and insert reads the new row
 * back by last_insert_rowid() instead of returning the input object.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.ActorDao;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.Logger;

final public class ShareServerDaoImpl extends DefaultDao<Subtitle, Integer> implements ActorDao {

	public ShareServerDaoImpl(Context context) {
		super(context);
	}

	@Override
	public void deleteById(Integer id) {
		Integer temIds = (Integer) id;
		deleteRow(temIds);
	}

	@Override
	public void delete(Subtitle t) {
		Subtitle server = (Subtitle) t;
		Integer temId = server.getId();
		Logger.info("ShareServerDaoImpl", "delete_server_id" + temId);
		deleteRow(temId);
	}

	@Override
	public List<Subtitle> findAll() {
		Cursor c = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver;", new String[] {});
		return readAll(c);
	}

	@Override
	public Subtitle findById(Integer id) {
		Integer temIds = (Integer) id;
		Cursor c = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver WHERE idServer=?;", new String[] { temIds.toString() });
		Subtitle server = null;
		// Only the first matching row is used; an id with no row returns null.
		if (c.moveToFirst()) {
			server = readServer(c);
		}
		if (c != null) {
			c.close();
		}
		return server;
	}

	@Override
	public Subtitle update(Subtitle t) {
		Subtitle server = (Subtitle) t;
		// Positions must match the SET list below one for one, from title to strName through
		// checksum to protocol, with the id last for the WHERE clause.
		Object values[] = new Object[] { server.getTitle(), server.getSource(), server.getLanguage(), server.getIndex(), server.getAuthor(),
				server.getUrl(), server.getFormat(), server.getFileName(), server.getEncoding(), Integer.valueOf(server.getFlags()), server.getText(),
				server.getExtra(), server.getChecksum(), server.getId() };
		database.getWritableDatabase().execSQL(
				"UPDATE shareserver SET strName=?,strType=?,strIP=?,port=?,domain=?,username=?,password=?,accessPath=?,code=?,backup_auto=?,uuid=?,version=?,protocol=? WHERE idServer=?",
				values);
		// Returns the argument as passed without reading the row back, so an id with no row
		// updates nothing and still returns t.
		return t;
	}

	@Override
	public Subtitle insert(Subtitle t) {
		Subtitle server = (Subtitle) t;
		// Same thirteen values in the same order as update, but without an id.
		Object[] bindArgs = {  server.getTitle(), server.getSource(), server.getLanguage(), server.getIndex(), server.getAuthor(),
				server.getUrl(), server.getFormat(), server.getFileName(), server.getEncoding(), Integer.valueOf(server.getFlags()), server.getText(),
				server.getExtra(), server.getChecksum() };
		database.getWritableDatabase().execSQL("INSERT INTO shareserver(strName,strType,strIP,port,domain,username,password,accessPath,code,backup_auto,uuid,version,protocol) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
				bindArgs);

		// last_insert_rowid() is per connection, so this finds the new row only when the readable
		// handle shares the connection that ran the insert; otherwise result stays null.
		Cursor c = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver WHERE idServer=last_insert_rowid();", new String[] {});
		Subtitle result = null;
		if (c.moveToFirst()) {
			result = readServer(c);
		}
		if (c != null) {
			c.close();
		}
		return result;
	}

	private void deleteRow(Integer id) {
		// 删除操作
		SQLiteDatabase db = database.getWritableDatabase();
		// SQLite keeps foreign keys off per connection by default, so they are switched on before
		// the delete to enforce any constraints declared against shareserver.
		db.execSQL("PRAGMA foreign_keys=ON;");
		db.execSQL("DELETE FROM shareserver WHERE idServer=?;", new Object[] { id.toString() });
	}

	@Override
	public void removeActorByName(String strType) {
		SQLiteDatabase db = database.getWritableDatabase();
		db.execSQL("PRAGMA foreign_keys=ON;");
		// Removes every row whose strType equals the argument, not a single record.
		db.execSQL("DELETE FROM shareserver WHERE strType=?;", new Object[] { strType });
	}

	// 查询所有数据信息
	private static List<Subtitle> readAll(Cursor cur) {
		List<Subtitle> entites = new ArrayList<Subtitle>();
		// On an empty cursor moveToFirst leaves it after the last row, so the loop never runs and
		// an empty list is returned.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			Subtitle entity = readServer(cur);
			entites.add(entity);
			cur.moveToNext();
		}
		if (cur != null) {
			cur.close();
		}
		return entites;
	}

	// 将游标中数据封装到entity对象中
	private static Subtitle readServer(Cursor cur) {
		// Columns are looked up by name, so the query must return all of these, including time,
		// which is set on the object afterwards rather than passed to the constructor.
		Integer intId = cur.getInt(cur.getColumnIndex("idServer"));
		String strName = cur.getString(cur.getColumnIndex("strName"));
		String strType = cur.getString(cur.getColumnIndex("strType"));
		String server_ip = cur.getString(cur.getColumnIndex("strIP"));
		Integer port = cur.getInt(cur.getColumnIndex("port"));
		String domain = cur.getString(cur.getColumnIndex("domain"));
		String username = cur.getString(cur.getColumnIndex("username"));
		String password = cur.getString(cur.getColumnIndex("password"));
		String accessPath = cur.getString(cur.getColumnIndex("accessPath"));
		String code = cur.getString(cur.getColumnIndex("code"));
		long time = cur.getLong(cur.getColumnIndex("time"));
		
		int backup_auto = cur.getInt(cur.getColumnIndex("backup_auto"));
		String uuid = cur.getString(cur.getColumnIndex("uuid"));
		String version = cur.getString(cur.getColumnIndex("version"));
		String protocol = cur.getString(cur.getColumnIndex("protocol"));
		Subtitle server = new Subtitle(intId, strName, username, password,server_ip,port,domain, strType,accessPath,code,backup_auto,uuid,version,protocol);
		server.setTimestamp(time);
		return server;
	}

	@Override
	public List<Subtitle> listActors() {
		// Highest idServer first.
		Cursor cur = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver  ORDER BY idServer DESC;", null);
		List<Subtitle> actors = readAll(cur);
		return actors;
	}

	@Override
	public List<Subtitle> findActorsByName(String type) {
		Cursor cur = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver WHERE strType =?;", new String[] { type });
		List<Subtitle> servers = readAll(cur);
		return servers;
	}

	@Override
	public Subtitle findActor(String server_ip, String type) {
		 // Arguments bind in placeholder order, type before address; the first match wins and no
		 // match gives null.
		 Cursor cur = database.getReadableDatabase().rawQuery("SELECT * FROM shareserver WHERE strType =? AND strIP =?;", new String[] { type, server_ip });
		 Subtitle server = null;
		if (cur.moveToFirst()) {
			server = readServer(cur);
		}
		if (cur != null) {
			cur.close();
		}
		return server;
	}

	@Override
	public void setActorName(int actorId, String name) {
		Object[] bindArgs = {name, actorId};
		// The name argument is written to the accessPath column.
		database.getWritableDatabase().execSQL("UPDATE shareserver SET accessPath=? WHERE idServer=?", bindArgs);
	}

	@Override
	public void setActorTime(int actorId, long lastTime) {
		Object[] bindArgs = {lastTime, actorId};
		// Overwrites the time column that readServer loads into the timestamp.
		database.getWritableDatabase().execSQL("UPDATE shareserver SET time=? WHERE idServer=?", bindArgs);
	}

}
