/*
 * Keeps scan folder paths in the scanfilepath table, each row holding a filePath and an integer
 * type. findAll and listPathsByType pass their cursor to readPaths. readPaths returns the paths
 * and, for types 0 and 1, appends any path missing from the file system to the missingPaths field
 * that listPathValues returns. readPaths only ever appends to that field, so listPathValues
 * reflects every earlier read on this instance. getPathAt inserts a path with its type, insertPath
 * deletes a matching path-and-type row, and insert adds a path with no type.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.database.dao.PathDao;

public final class ScanPathDao extends DefaultDao<String, Integer> implements PathDao
{
	public ScanPathDao(Context context)
	{
		super(context);
	}
	
	@Override
	public List<String> listPathValues()
	{
		// Returns the field itself, not a copy; it stays empty until findAll or listPathsByType
		// has run.
		return missingPaths;
	}
	
	@Override
	public List<String> findAll()
	{
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT filePath, type FROM scanfilepath;";
		Cursor cursor = db.rawQuery(sql, null);
		return readPaths(cursor);
	}
	
	/**
	 * Filled only by readPaths; nothing in this class removes entries.
	 */
	List<String> missingPaths = new ArrayList<String>();
	
	private List<String> readPaths(Cursor cursor)
	{
		List<String> filePathList = new ArrayList<String>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
			int type = cursor.getInt(cursor.getColumnIndex("type"));
			filePathList.add(filePath);
			// Only types 0 and 1 are checked on disk; paths of other types are returned without
			// the check.
			if (type == 0 || type == 1)
			{
				File dir = new File(filePath);
				if (!dir.exists())
				{
					missingPaths.add(filePath);
				}
			}
			cursor.moveToNext();
		}
		if (cursor != null)
			cursor.close();
		return filePathList;
	}
	
	/**
	 * 判断路径是否存在
	 */
	@Override
	public boolean hasPath(String path, int type)
	{
		boolean has = false;
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT filePath FROM scanfilepath WHERE filePath=? AND type=? ;";
		// String.valueOf turns a null path into the text null, so the query then looks for that
		// literal.
		String[] whereArgs = new String[]
		{ String.valueOf(path), String.valueOf(type) };
		Cursor cursor = db.rawQuery(sql, whereArgs);
		// A matching row whose filePath is NULL still counts as absent.
		if (cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("filePath")) != null)
		{
			has = true;
		}
		else
		{
			has = false;
		}
		if (cursor != null)
			cursor.close();
		return has;
	}
	
	@Override
	public void insertPath(String path, int type)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		// This removes rows that match both the path and the type.
		db.execSQL("DELETE FROM scanfilepath WHERE filePath=? AND type=?;", new Object[]
		{ path, type });
	}
	
	@Override
	public List<String> listPathsByType(int type)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT * FROM scanfilepath WHERE type=? ORDER BY idScanFilePath ASC;";
		String[] whereArgs = new String[]
		{ String.valueOf(type) };
		Cursor cursor = db.rawQuery(sql, whereArgs);
		return readPaths(cursor);
	}
	
	@Override
	public String getPathAt(String path, int type)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		// Adds a row with the given path and type and returns the path unchanged.
		db.execSQL("INSERT INTO scanfilepath(filePath,type) values(?,?);", new Object[]
		{ path, type });
		return path;
	}
	
	@Override
	public int countByType(int type)
	{
		int cnt = 0;
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT COUNT(*) FROM scanfilepath WHERE type=?;";
		String[] whereArgs = new String[]
		{ String.valueOf(type) };
		Cursor cursor = db.rawQuery(sql, whereArgs);
		
		// COUNT(*) yields one row even when nothing matches, so an unknown type gives 0.
		if (cursor != null && cursor.moveToFirst())
			cnt = cursor.getInt(0);
		
		if (cursor != null)
			cursor.close();
		return cnt;
	}
	
	@Override
	public String insert(String object)
	{
		String data = (String) object;
		SQLiteDatabase db = database.getWritableDatabase();
		// Only filePath is set, so type takes whatever default the column has.
		db.execSQL("INSERT INTO scanfilepath(filePath) values(?);", new Object[]
		{ data });
		return data;
	}
	
	@Override
	public void delete(String object)
	{
		String data = (String) object;
		SQLiteDatabase db = database.getWritableDatabase();
		// Deletes rows with this path whatever their type, unlike insertPath, which also matches
		// the type.
		db.execSQL("DELETE FROM scanfilepath WHERE filePath=?;", new Object[]
		{ data });
	}
	
}
