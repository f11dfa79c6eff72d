/*
 * Reads and writes rows of the movie table, joined with the files table where a query needs file
 * data, and turns each row into a VideoItem. Query methods open the database helper inherited from
 * DefaultDao and run a parameterised rawQuery. They pass the cursor to readList for many rows or
 * to readMovie for one row. readList also builds a ServerAccount from the files columns and
 * attaches it to each item, so it needs a joined cursor; readMovie reads movie columns only.
 * insert stores the new row id in the item's year field, and update uses that field as its WHERE
 * key.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.util.Logger;
import renterix.me.lib.database.dao.BackupDao;

/**
 * Keyed by idMovie for findById and deleteById, while the backup methods key on idFile or on the
 * files row's strPath.
 */
public final class MovieDao extends DefaultDao<VideoItem, Integer> implements BackupDao
{
	public MovieDao(Context context)
	{
		super(context);
	}
	
	@Override
	public List<VideoItem> listBackups()
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// Only movies with typeOrigin 0 whose file row has lock=1; ordering by server and then by
		// movie id keeps each server's entries together.
		String sql = "SELECT * FROM movie m,files f WHERE m.typeOrigin=0 AND m.idFile=f.idFile AND f.lock=1 ORDER BY f.idServer ASC,m.idMovie ASC ;";
		Cursor cursor = db.rawQuery(sql, new String[]
		{});
		return readList(cursor);
	}
	
	@Override
	public List<VideoItem> findByBucket(String bucket)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// The bucket is wrapped in % wildcards and matched against c00, the column readList reads
		// as the title, so a bucket of abc matches any title containing abc.
		String sql = "SELECT * FROM movie m,files f WHERE m.typeOrigin=0 AND m.idFile=f.idFile AND m.c00 like ? ORDER BY f.idServer ASC,m.idMovie ASC ;";
		Cursor cursor = db.rawQuery(sql, new String[]
		{ "%" + bucket + "%" });
		return readList(cursor);
	}
	
	@Override
	public List<VideoItem> findAllByBucket(String bucket)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// Exact match on the files directory, limited to unlocked files (lock=0), the opposite
		// lock state to listBackups.
		String sql = "SELECT * FROM movie m,files f WHERE m.typeOrigin=0 AND m.idFile=f.idFile AND f.directory=? AND f.lock=0 ORDER BY f.idServer ASC,m.idMovie ASC ;";
		Cursor cursor = db.rawQuery(sql, new String[]
		{ bucket });
		return readList(cursor);
	}
	
	@Override
	public VideoItem findFirstBackup(String id)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// The id parameter is matched against the file's strPath; only the first row is used.
		String sql = "SELECT * FROM movie m,files f WHERE m.typeOrigin=0 AND m.idFile=f.idFile AND f.strPath=?;";
		Cursor cursor = db.rawQuery(sql, new String[]
		{ id });
		// The finally block closes the cursor even when readMovie returns from inside the try.
		try
		{
			if (cursor != null && cursor.moveToFirst())
				return readMovie(cursor);
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return null;
	}
	
	@Override
	public VideoItem findBackupById(Integer id)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// Keyed by idFile rather than idMovie; a null id throws NullPointerException at toString
		// before any query runs.
		String sql = "SELECT * FROM movie WHERE idFile=?;";
		Cursor cursor = db.rawQuery(sql, new String[] { id.toString() });
		VideoItem mediaItem = null;
		try
		{
			// readMovie does not call setArtwork, so this item has no ServerAccount attached, and
			// the query needs no join.
			if (cursor != null && cursor.moveToFirst())
			{
				mediaItem = readMovie(cursor);
			}
			
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return mediaItem;
	}
	
	@Override
	public VideoItem findById(Integer id)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		String sql = "SELECT * FROM movie WHERE idMovie=?;";
		Cursor cursor = db.rawQuery(sql, new String[] { ((Integer) id).toString() });
		VideoItem mediaItem = null;
		try
		{
			if (cursor != null && cursor.moveToFirst())
				mediaItem = readMovie(cursor);
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return mediaItem;
	}
	
	@Override
	public List<VideoItem> findAll()
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// No typeOrigin or lock filter here; the inner join drops movies that have no matching
		// files row.
		String sql = "SELECT * FROM movie m,files f WHERE m.idFile=f.idFile;";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		return readList(cursor);
	}
	
	@Override
	public long sumTimeByBucket(String strPath)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// No sum is computed: the method returns lastTime from the first row for this strPath, or
		// 0 when no row matches.
		String sql = "SELECT lastTime FROM movie m,files f WHERE m.idFile=f.idFile AND f.strPath=?;";
		
		Cursor cursor = db.rawQuery(sql, new String[] { strPath });
		long lastTime = 0;
		if (cursor != null && cursor.moveToFirst())
		{
			lastTime = cursor.getLong(0);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		return lastTime;
	}
	
	@Override
	public void setBackupTime(long lastTime, String strPath)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// 判断是否存在
		int iMovieId = 0;
		// The filter is on the files row's strPath, so the movie id is first looked up through the
		// join.
		String idMovie = "SELECT idMovie FROM movie m,files f WHERE m.idFile = f.idFile AND f.strPath =?;";
		Cursor cursor = db.rawQuery(idMovie, new String[] { strPath });
		if (cursor != null && cursor.moveToFirst())
		{
			iMovieId = cursor.getInt(0);
		}
		if (cursor != null)
		{
			cursor.close();
		}
		// An id of 0 means no row matched, and nothing is written; only the first matching movie
		// is updated.
		if (iMovieId != 0)
		{
			String sql = "UPDATE movie SET lastTime = ? WHERE  idMovie=?;";
			db.execSQL(sql, new Object[] { lastTime, iMovieId });
		}
	}
	
	@Override
	public void removeBackupById(int fileId)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		// Removes every movie row for this file id; the files row is not touched.
		db.execSQL("DELETE FROM movie WHERE idFile=?;", new Object[]
		{ fileId });
		
	}
	
	/**
	 * Walks the cursor from the first row to past the last, builds one VideoItem per row and
	 * closes the cursor; a null cursor gives an empty list. It reads strPath, idServer, lock and
	 * other files columns, so callers pass a cursor from the movie-files join.
	 */
	private static List<VideoItem> readList(Cursor cursor)
	{
		Integer id, idFile, idServer, typeOrigin;
		String idVideo;
		String language;
		long lastTime;
		String rate;
		String resolution;
		String file_dir, directory;
		String strPath, strContent, strFilename;
		List<VideoItem> videoItems = new ArrayList<VideoItem>();
		if (cursor != null)
		{
			// On an empty result moveToFirst leaves the cursor past the last row, so the loop body
			// never runs and the list stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{
				ServerAccount _serverMedialh;
				VideoItem videoItem;
				id = cursor.getInt(cursor.getColumnIndex("idMovie"));
				idVideo = cursor.getString(cursor.getColumnIndex("idVideo"));
				idFile = cursor.getInt(cursor.getColumnIndex("idFile"));
				String title = cursor.getString(cursor.getColumnIndex("c00"));
				String plot = cursor.getString(cursor.getColumnIndex("c01"));
				// Columns c02, c13, c17 and c20 are read and discarded; insert and update write
				// empty strings to them.
				cursor.getString(cursor.getColumnIndex("c02"));
				String tagline = cursor.getString(cursor.getColumnIndex("c03"));
				String writer = cursor.getString(cursor.getColumnIndex("c04"));
				String director = cursor.getString(cursor.getColumnIndex("c05"));
				String studio = cursor.getString(cursor.getColumnIndex("c06"));
				String country = cursor.getString(cursor.getColumnIndex("c07"));
				String premiered = cursor.getString(cursor.getColumnIndex("c08"));
				String releaseDate = cursor.getString(cursor.getColumnIndex("c09"));
				String sortLetter = cursor.getString(cursor.getColumnIndex("c10"));
				String episodeNumber = cursor.getString(cursor.getColumnIndex("c11"));
				String trailer = cursor.getString(cursor.getColumnIndex("c12"));
				cursor.getString(cursor.getColumnIndex("c13"));
				String backdrop = cursor.getString(cursor.getColumnIndex("c14"));
				String poster = cursor.getString(cursor.getColumnIndex("c15"));
				String originalTitle = cursor.getString(cursor.getColumnIndex("c16"));
				cursor.getString(cursor.getColumnIndex("c17"));
				String lastPlayed = cursor.getString(cursor.getColumnIndex("c18"));
				String dateAdded = cursor.getString(cursor.getColumnIndex("c19"));
				cursor.getString(cursor.getColumnIndex("c20"));
				String banner = cursor.getString(cursor.getColumnIndex("c21"));
				
				typeOrigin = cursor.getInt(cursor.getColumnIndex("typeOrigin"));
				language = cursor.getString(cursor.getColumnIndex("language"));
				lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
				rate = cursor.getString(cursor.getColumnIndex("rate"));
				resolution = cursor.getString(cursor.getColumnIndex("resolution"));
				
				strPath = cursor.getString(cursor.getColumnIndex("strPath"));
				strContent = cursor.getString(cursor.getColumnIndex("strContent"));
				strFilename = cursor.getString(cursor.getColumnIndex("strFilename"));
				idServer = cursor.getInt(cursor.getColumnIndex("idServer"));
				file_dir = cursor.getString(cursor.getColumnIndex("file_dir"));
				directory = cursor.getString(cursor.getColumnIndex("directory"));
				int mlock = cursor.getInt(cursor.getColumnIndex("lock"));
				if (idServer == null)
				{
					idServer = null;
				}
				
				// The ServerAccount bundles the files row values and is attached to the item
				// through setArtwork below.
				_serverMedialh = new ServerAccount(idFile == null ? -1 : idFile, strFilename, strPath, strContent, idServer,
						file_dir, directory, mlock);
				
				Logger.info("MovieDaoImpl", "id = " + id + "idFile" + idFile + "ididServer" + idServer + "path" + strPath);
				
				// The arguments are positional; this order must match the VideoItem constructor
				// and the matching call in readMovie.
				videoItem = new VideoItem(idVideo, id == null ? -1 : id, title, originalTitle, plot, tagline, director, writer, studio,
						country, premiered, releaseDate, sortLetter, episodeNumber, trailer, backdrop, poster, banner,
						dateAdded, lastPlayed, idFile, language, typeOrigin, lastTime, rate, resolution);
				videoItem.setArtwork(_serverMedialh);
				videoItems.add(videoItem);
				cursor.moveToNext();
			}
			
			if (cursor != null)
			{
				cursor.close();
			}
		}
		
		return videoItems;
	}
	
	/**
	 * Builds one VideoItem from the cursor's current row; the caller positions the cursor and
	 * closes it. Only movie columns are read, so the cursor need not come from a join.
	 */
	private static VideoItem readMovie(Cursor cursor)
	{
		Integer id, idFile, typeOrigin;
		String idVideo;
		String language;
		long lastTime;
		String rate;
		String resolution;
		VideoItem videoItem;
		id = cursor.getInt(cursor.getColumnIndex("idMovie"));
		idVideo = cursor.getString(cursor.getColumnIndex("idVideo"));
		idFile = cursor.getInt(cursor.getColumnIndex("idFile"));
		String title = cursor.getString(cursor.getColumnIndex("c00"));
		String plot = cursor.getString(cursor.getColumnIndex("c01"));
		cursor.getString(cursor.getColumnIndex("c02"));
		String tagline = cursor.getString(cursor.getColumnIndex("c03"));
		String writer = cursor.getString(cursor.getColumnIndex("c04"));
		String director = cursor.getString(cursor.getColumnIndex("c05"));
		String studio = cursor.getString(cursor.getColumnIndex("c06"));
		String country = cursor.getString(cursor.getColumnIndex("c07"));
		String premiered = cursor.getString(cursor.getColumnIndex("c08"));
		String releaseDate = cursor.getString(cursor.getColumnIndex("c09"));
		String sortLetter = cursor.getString(cursor.getColumnIndex("c10"));
		String episodeNumber = cursor.getString(cursor.getColumnIndex("c11"));
		String trailer = cursor.getString(cursor.getColumnIndex("c12"));
		cursor.getString(cursor.getColumnIndex("c13"));
		String backdrop = cursor.getString(cursor.getColumnIndex("c14"));
		String poster = cursor.getString(cursor.getColumnIndex("c15"));
		String originalTitle = cursor.getString(cursor.getColumnIndex("c16"));
		cursor.getString(cursor.getColumnIndex("c17"));
		String lastPlayed = cursor.getString(cursor.getColumnIndex("c18"));
		String dateAdded = cursor.getString(cursor.getColumnIndex("c19"));
		cursor.getString(cursor.getColumnIndex("c20"));
		String banner = cursor.getString(cursor.getColumnIndex("c21"));
		
		typeOrigin = cursor.getInt(cursor.getColumnIndex("typeOrigin"));
		language = cursor.getString(cursor.getColumnIndex("language"));
		lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
		rate = cursor.getString(cursor.getColumnIndex("rate"));
		resolution = cursor.getString(cursor.getColumnIndex("resolution"));
		
		Logger.info("MovieDaoImpl", "id = " + id);
		
		videoItem = new VideoItem(idVideo, id == null ? -1 : id, title, originalTitle, plot, tagline, director, writer, studio, country,
				premiered, releaseDate, sortLetter, episodeNumber, trailer, backdrop, poster, banner, dateAdded, lastPlayed,
				idFile, language, typeOrigin, lastTime, rate, resolution);
		
		return videoItem;
	}
	
	@Override
	public VideoItem insert(VideoItem object)
	{
		VideoItem videoItem = (VideoItem) object;
		SQLiteDatabase db = database.getWritableDatabase();
		
		// The 29 placeholders bind in order: c00 to c21 take the text fields, with empty strings
		// for c02, c13, c17 and c20. Then idVideo, idFile, typeOrigin, language, lastTime, rate
		// and resolution take getId, getRuntime, getPlayCount, getMpaa, getFileSize, getPath and
		// getFolder, in that order.
		String sql = "INSERT INTO movie(c00,c01,c02,c03,c04,c05,c06,c07,c08,c09,c10,c11,c12,c13,c14,c15,c16,c17,c18,c19,c20,c21,idVideo,idFile,typeOrigin,language,lastTime,rate,resolution) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(sql, new Object[]
		{ videoItem.getTitle(), videoItem.getSummary(), "", videoItem.getTagline(), videoItem.getWriter(), videoItem.getDirector(), videoItem.getStudio(),
				videoItem.getCountry(), videoItem.getPremiered(), videoItem.getReleaseDate(), videoItem.getSortLetter(), videoItem.getEpisodeNumber(),
				videoItem.getTrailer(), "", videoItem.getBackdrop(), videoItem.getPoster(), videoItem.getOriginalTitle(), "", videoItem.getLastPlayed(),
				videoItem.getDateAdded(), "", videoItem.getBanner(), videoItem.getId(), videoItem.getRuntime(), videoItem.getPlayCount(),
				videoItem.getMpaa(), videoItem.getFileSize(), videoItem.getPath(), videoItem.getFolder() });
		
		// read back the id assigned to the new row
		String max_id = "select max(idMovie) from movie";
		Cursor cursor = db.rawQuery(max_id, null);
		int idMovie = 0;
		if (cursor != null && cursor.moveToFirst())
		{
			idMovie = cursor.getInt(0);
		}
		// The new id is kept in the year field, and update binds getYear() to its WHERE idMovie=?
		// clause.
		videoItem.setYear(idMovie);
		if (cursor != null)
			cursor.close();
		Logger.info("dao", idMovie + "idMovie");
		return videoItem;
	}
	
	@Override
	public VideoItem update(VideoItem object)
	{
		VideoItem videoItem = (VideoItem) object;
		SQLiteDatabase db = database.getWritableDatabase();
		
		// Leaves lastTime, rate and resolution unchanged; the row is chosen by getYear(), which
		// insert sets to the new idMovie.
		String sql = "UPDATE movie SET c00=?,c01=?,c02=?,c03=?,c04=?,c05=?,c06=?,c07=?,c08=?,c09=?,c10=?,c11=?,c12=?,c13=?,c14=?,c15=?,c16=?,c17=?,c18=?,c19=?,c20=?,c21=?,idVideo=?,idFile=?,typeOrigin=?,language=?  WHERE idMovie=?;";
		db.execSQL(sql, new Object[]
		{ videoItem.getTitle(), videoItem.getSummary(), "", videoItem.getTagline(), videoItem.getWriter(), videoItem.getDirector(), videoItem.getStudio(),
				videoItem.getCountry(), videoItem.getPremiered(), videoItem.getReleaseDate(), videoItem.getSortLetter(), videoItem.getEpisodeNumber(),
				videoItem.getTrailer(), "", videoItem.getBackdrop(), videoItem.getPoster(), videoItem.getOriginalTitle(), "", videoItem.getLastPlayed(),
				videoItem.getDateAdded(), "", videoItem.getBanner(), videoItem.getId(), videoItem.getRuntime(), videoItem.getPlayCount(),
				videoItem.getMpaa(), videoItem.getYear() });
		
		return videoItem;
	}
	
	@Override
	public void deleteById(Integer id)
	{
		SQLiteDatabase db = database.getWritableDatabase();
		db.execSQL("PRAGMA foreign_keys=ON;");// 此句尤为关键，外键触发默认是关闭
		db.execSQL("DELETE FROM movie WHERE idMovie=?;", new Object[] { (Integer) id });
		
	}
	
}
