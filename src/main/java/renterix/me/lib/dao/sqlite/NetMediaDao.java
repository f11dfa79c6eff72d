/*
 * Stores entries of the NetMediaCollect table and maps them to NetworkItem objects. findAll and
 * findAlbumByName read each row column by column into the eight-argument NetworkItem constructor.
 * insert, updateByPath and the two delete methods write through bound execSQL statements. Rows are
 * matched by originalPath in findAlbumByName, updateByPath and deleteByOriginalPath, and by
 * netmediapath in delete, so the values insert stores in those columns decide what the later calls
 * find.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.AlbumDao;
import renterix.me.lib.model.NetworkItem;

public final class NetMediaDao extends DefaultDao<NetworkItem, Integer> implements AlbumDao
{
	public NetMediaDao(Context context)
	{
		super(context);
	}
	
	@Override
	public List<NetworkItem> findAll()
	{
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT * FROM NetMediaCollect;";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		List<NetworkItem> list = new ArrayList<NetworkItem>();
		// On an empty table moveToFirst leaves the cursor past the end, so the loop does not run
		// and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			String netmedianame, netmediapath, netmediacode, netmediatype, originalPath, protocol;
			int port;
			Integer idServer;
			netmedianame = cursor.getString(cursor.getColumnIndex("netmedianame"));
			netmediapath = cursor.getString(cursor.getColumnIndex("netmediapath"));
			netmediacode = cursor.getString(cursor.getColumnIndex("netmediacode"));
			netmediatype = cursor.getString(cursor.getColumnIndex("netmediatype"));
			idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
			originalPath = cursor.getString(cursor.getColumnIndex("originalPath"));
			port = cursor.getInt(cursor.getColumnIndex("port"));
			protocol = cursor.getString(cursor.getColumnIndex("protocol"));
			// The constructor arguments are positional and follow the same order as in
			// findAlbumByName.
			NetworkItem album = new NetworkItem(netmedianame, netmediapath, netmediacode, netmediatype, idServer, originalPath, port,
					protocol);
			list.add(album);
			cursor.moveToNext();
		}
		if (cursor != null)
			cursor.close();
		return list;
	}
	
	@Override
	public NetworkItem insert(NetworkItem object)
	{
		NetworkItem album = (NetworkItem) object;
		SQLiteDatabase db = database.getWritableDatabase();
		// Values bind to the column list by position: getProtocol fills netmediatype, getRemark
		// fills netmediacode, getPort fills idServer, getUrl fills originalPath, getId fills port
		// and getShareName fills protocol.
		String sql = "INSERT INTO NetMediaCollect(netmedianame,netmediapath,netmediatype,netmediacode,idServer,originalPath,port,protocol) VALUES(?,?,?,?,?,?,?,?);";
		db.execSQL(sql, new Object[]
		{ album.getTitle(), album.getLocalPath(), album.getProtocol(), album.getRemark(), album.getPort(), album.getUrl(), album.getId(), album.getShareName() });
		// The item is returned as passed in; no generated key is read back.
		return album;
	}
	
	@Override
	public void delete(NetworkItem object)
	{
		NetworkItem album = (NetworkItem) object;
		SQLiteDatabase db = database.getWritableDatabase();
		// Removes every row whose netmediapath equals getLocalPath, the getter insert used to fill
		// that column.
		db.execSQL("DELETE FROM NetMediaCollect WHERE netmediapath=?;", new Object[]
		{ album.getLocalPath() });
	}
	
	@Override
	public void deleteByOriginalPath(NetworkItem album)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		// Matches originalPath against getUrl, the value insert stored in that column.
		db.execSQL("DELETE FROM NetMediaCollect WHERE originalPath=?;", new Object[]
		{ album.getUrl() });
	}
	
	@Override
	public NetworkItem findAlbumByName(String originalPath)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT * FROM NetMediaCollect WHERE originalPath=?;";
		Cursor cursor = db.rawQuery(sql, new String[]
		{ originalPath });
		cursor.moveToFirst();
		NetworkItem album = null;
		// If several rows share the originalPath, each one overwrites album, so the last row read
		// is returned; with no match the result is null.
		while (!cursor.isAfterLast())
		{
			String netmedianame, netmediapath, netmediacode, netmediatype, urlName, protocol;
			int port;
			Integer idServer;
			netmedianame = cursor.getString(cursor.getColumnIndex("netmedianame"));
			netmediapath = cursor.getString(cursor.getColumnIndex("netmediapath"));
			netmediacode = cursor.getString(cursor.getColumnIndex("netmediacode"));
			netmediatype = cursor.getString(cursor.getColumnIndex("netmediatype"));
			idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
			urlName = cursor.getString(cursor.getColumnIndex("originalPath"));
			port = cursor.getInt(cursor.getColumnIndex("port"));
			protocol = cursor.getString(cursor.getColumnIndex("protocol"));
			album = new NetworkItem(netmedianame, netmediapath, netmediacode, netmediatype, idServer, urlName, port, protocol);
			cursor.moveToNext();
		}
		if (cursor != null)
			cursor.close();
		return album;
	}
	
	@Override
	public void updateByPath(NetworkItem album)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		// Rewrites five columns for rows whose originalPath equals getUrl, using the same
		// getter-to-column pairs as insert; port and protocol are left unchanged.
		String sql = "UPDATE NetMediaCollect SET netmedianame=?,netmediapath=?,netmediatype=?,netmediacode=? ,idServer=? WHERE originalPath=?";
		db.execSQL(sql, new Object[]
		{ album.getTitle(), album.getLocalPath(), album.getProtocol(), album.getRemark(), album.getPort(), album.getUrl() });
	}
}
