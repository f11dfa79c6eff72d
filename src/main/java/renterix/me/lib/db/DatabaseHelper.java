/*
 * Owns the SQLite schema of the me.db file. getInstance hands out one shared helper;
 * SQLiteOpenHelper calls onCreate to build every table and the downloading trigger when the file
 * is new, and onUpgrade when the stored version is below DATABASE_VERSION. Most tables come from
 * private create methods used by both paths, so a table rebuilt during an upgrade gets its current
 * columns. A new column therefore needs both an edit to its create SQL and an ALTER in a new
 * upgrade case, with the version raised.
 */
package renterix.me.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper run onUpgrade on existing files; upgrade case 12, the
	 * last one, brings a file to 13.
	 */
	private static final int DATABASE_VERSION = 13;
	private static final String DATABASE_NAME = "me.db";

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private static DatabaseHelper instance = null;

	/**
	 * get DatabaseHelper instance (single instance)
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// The Context of the first call builds the helper and later ones are ignored; synchronized
		// stops two threads from each creating an instance.
		if (instance == null)
			instance = new DatabaseHelper(context);
		return instance;
	}

	/**
	 * create all database table
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Creation order needn't follow the REFERENCES clauses: SQLite checks foreign keys when
		// rows change, not at CREATE TABLE, so files can name shareserver before it exists.
		createFilesTable(db);
		createMovieTable(db);
		createGenreTable(db);

		createGenreLinkTable(db);
		createActorsTable(db);
		createActorLinkTable(db);

		db.execSQL("CREATE TABLE shareserver (idServer INTEGER PRIMARY KEY,"
				+ "strName TEXT," + "strType TEXT," + "strIP TEXT,"
				+ "port INTEGER," + "domain TEXT," + "username TEXT,"
				+ "password TEXT," + "accessPath TEXT," + "code TEXT,"
				+"time LONG," + "backup_auto INTEGER," + "uuid TEXT," + "version TEXT,"
				+ "protocol TEXT" + ");");

		createAlbumTable(db);

		db.execSQL("CREATE TABLE downloading (idDownLoad INTEGER PRIMARY KEY,"
				+ "strFileName TEXT," + "strPath TEXT,"
				+ "downloadLength LONG," + "isFinish INTEGER DEFAULT 0,"
				+ "strType TEXT," + "idServer INTEGER," + "totalLength LONG,"
				+ " idMovie INTEGER," + "originalPath TEXT," + "convertType TEXT," + "code TEXT,"
				+ "progress INTEGER DEFAULT 0" + ");");

		// Fires on every UPDATE and deletes all rows with isFinish 1, so updating a row to
		// isFinish 1 removes it; rows inserted with isFinish 1 stay until some later update runs.
		db.execSQL("CREATE TRIGGER update_downloading " + "AFTER UPDATE ON downloading "
				+ "BEGIN " +
				"DELETE FROM downloading WHERE isFinish=1; " +
				"END;");

		createScanFilePathTable(db);

		createTrackTable(db);

		createNetMediaCollectTable(db);

		createBackupFileTable(db);

		createBackupInfoTable(db);
	}

	/**
	 * create album table
	 */
	private static void createAlbumTable(SQLiteDatabase db) {
		// idServer defaults to -1. The ON DELETE CASCADE clauses here and in files and movie act
		// only when foreign-key enforcement is on, which this class doesn't enable.
		db.execSQL("CREATE TABLE album (idAlbum INTEGER PRIMARY KEY,"
				+ "strUrl TEXT," + "strName TEXT," + "typeOrigin INTEGER,"
				+ "pathCover TEXT,"
				+ "idServer INTEGER DEFAULT -1 REFERENCES shareserver(idServer) ON DELETE CASCADE,"
				+ "scanPath TEXT" + ");");
	}

	/**
	 * create actor movie connection table
	 */
	private static void createActorLinkTable(SQLiteDatabase db) {
		// No key or unique constraint, so the same actor and movie pair can be stored twice.
		db.execSQL("CREATE TABLE actorlinkmovie (idActor INTEGER,"
				+ "idMovie INTEGER," + "strRole TEXT" + ");");
	}

	/**
	 * crate actor table
	 */
	private static void createActorsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE actors (idActor INTEGER PRIMARY KEY,"
				+ "strActor TEXT," + "strThumb TEXT," + "idNet TEXT" + ");");
	}

	/**
	 * crate Genre movie table
	 */
	private static void createGenreLinkTable(SQLiteDatabase db) {
		// As in actorlinkmovie, duplicate genre and movie pairs are allowed.
		db.execSQL("CREATE TABLE genrelinkmovie (idGenre INTEGER,"
				+ "idMovie INTEGER" + ");");
	}

	/**
	 * create genre table
	 */
	private static void createGenreTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE genre (idGenre INTEGER PRIMARY KEY,"
				+ "strGenre TEXT" + ");");
	}

	/**
	 * create files table
	 */
	private static void createFilesTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE files (idFile INTEGER PRIMARY KEY,"
				+ "strPath TEXT," + "strContent TEXT," + "strFilename TEXT,"
				+ "idServer INTEGER DEFAULT -1 REFERENCES shareserver(idServer) ON DELETE CASCADE,"
				+ "file_dir TEXT," + "directory TEXT," + "lock INTEGER DEFAULT 0" + ");");
	}

	/**
	 * create movie table
	 */
	private static void createMovieTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE movie (idMovie INTEGER PRIMARY KEY,"
				+ "c00 TEXT,"
				+ "c01 TEXT,"
				+ "c02 TEXT,"
				+ "c03 TEXT,"
				+ "c04 TEXT,"
				+ "c05 TEXT,"
				+ "c06 TEXT,"
				+ "c07 TEXT,"
				+ "c08 TEXT,"
				+ "c09 TEXT,"
				+ "c10 TEXT,"
				+ "c11 TEXT,"
				+ "c12 TEXT,"
				+ "c13 TEXT,"
				+ "c14 TEXT,"
				+ "c15 TEXT,"
				+ "c16 TEXT,"
				+ "c17 TEXT,"
				+ "c18 TEXT,"
				+ "c19 TEXT,"
				+ "c20 TEXT,"
				+ "c21 TEXT,"
				+ "idVideo TEXT,"
				+ "idFile INTEGER NOT NULL REFERENCES files(idFile) ON DELETE CASCADE,"
				+ "typeOrigin INTEGER," + "language TEXT,"
				+ "lastTime LONG DEFAULT 0, rate TEXT,"
				+ "resolution TEXT" + ");");
	}

	/**
	 * create scan file path table
	 */
	private static void createScanFilePathTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE scanfilepath (idScanFilePath INTEGER PRIMARY KEY,"
				+ "filePath TEXT," + "type INTEGER" + ");");
	}

	/**
	 * create track table
	 */
	private static void createTrackTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE track (id INTEGER PRIMARY KEY,"
				+ "type INTEGER,"
				+ "playpath TEXT,"
				+ "extSubPath TEXT,"
				+ "subName TEXT,"
				+ "audioName TEXT,"
				+ "display TEXT,"
				+ "lastTime LONG,"
				+ "subtitlesys FLOAT DEFAULT 0,"
				+ "screensize INTEGER DEFAULT 0"
				+ ");");
	}

	/**
	 * create netmedia collect table
	 */
	private static void createNetMediaCollectTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE NetMediaCollect (idCollect INTEGER PRIMARY KEY,"
				+ "netmedianame TEXT,"
				+ "netmediapath TEXT,"
				+ "netmediacode TEXT,"
				+ "netmediatype TEXT,"
				+ "idServer INTEGER,"
				+ "originalPath TEXT,"
				+ "port INTEGER," + "protocol TEXT"+ ");");
	}

	/**
	 * create table backupFile
	 */
	private static void createBackupFileTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE backupFile (id INTEGER PRIMARY KEY,"
				+ "name TEXT,"
				+ "path TEXT,"
				+ "bucket_id TEXT,"
				+ "state INTEGER,"
				+ "idServer INTEGER"
				+ ");");
	}

	private static void createBackupInfoTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE backupInfo (id INTEGER PRIMARY KEY,"
				+ "success_num INTEGER,"
				+ "fail_num INTEGER,"
				+ "time LONG,"
				+ "state INTEGER,"
				+ "idServer INTEGER"
				+ ");");
	}

	/**
	 * upgrade db
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No case breaks, so execution starts at the stored version and falls through every later
		// case: oldVersion 9 runs cases 9, 10, 11 and 12 in order. newVersion is not read.
		switch (oldVersion) {
		// Keeps downloading and its rows but drops and rebuilds the library tables, losing their
		// rows, and creates track; the rebuilt tables already carry the columns later cases add.
		case 6:
			db.execSQL("ALTER TABLE downloading ADD originalPath TEXT;");
			db.execSQL("ALTER TABLE downloading ADD convertType TEXT;");
			db.execSQL("DROP TABLE files");
			db.execSQL("DROP TABLE movie");
			db.execSQL("DROP TABLE genre");
			db.execSQL("DROP TABLE genrelinkmovie");
			db.execSQL("DROP TABLE actors");
			db.execSQL("DROP TABLE actorlinkmovie");
			db.execSQL("DROP TABLE scanfilepath");
			db.execSQL("DROP TABLE album");
			createFilesTable(db);
			createMovieTable(db);
			createGenreTable(db);
			createGenreLinkTable(db);
			createActorsTable(db);
			createActorLinkTable(db);
			createScanFilePathTable(db);
			createAlbumTable(db);
			createTrackTable(db);
		case 7:
			db.execSQL("ALTER TABLE shareserver ADD code TEXT;");
			db.execSQL("ALTER TABLE downloading ADD code TEXT;");
		case 8:
			createNetMediaCollectTable(db);
		case 9:
			// Skipped from 6 since case 6 built track with subtitlesys; adding an existing column
			// again makes SQLite throw.
			if (oldVersion > 6)
				db.execSQL("ALTER TABLE track ADD subtitlesys FLOAT DEFAULT 0;");
			db.execSQL("ALTER TABLE shareserver ADD time LONG ;");
		// backupFile and backupInfo first appear here, so each path starting from 6 through 10
		// creates them once.
		case 10:
			createBackupFileTable(db);
			createBackupInfoTable(db);
			db.execSQL("ALTER TABLE downloading ADD progress INTEGER DEFAULT 0;");
			db.execSQL("ALTER TABLE shareserver ADD backup_auto INTEGER ;");
			db.execSQL("ALTER TABLE shareserver ADD uuid TEXT;");
			db.execSQL("ALTER TABLE shareserver ADD version TEXT;");
        case 11:
            // Each guard skips a column its table already got when rebuilt: files and track from
            // case 6, NetMediaCollect from case 8. oldVersion 8 thus adds lock and screensize but
            // not port.
            if (oldVersion > 6)
                db.execSQL("ALTER TABLE files ADD lock INTEGER DEFAULT 0;");
            if (oldVersion > 6)
                db.execSQL("ALTER TABLE track ADD screensize INTEGER DEFAULT 0;");
			if (oldVersion > 8)
				db.execSQL("ALTER TABLE NetMediaCollect ADD port INTEGER;");

        case 12:
			// shareserver is never recreated, so it gets protocol from every starting version;
			// NetMediaCollect gets it only if the table predated this upgrade.
			db.execSQL("ALTER TABLE shareserver ADD protocol TEXT;");
			if (oldVersion > 8)
				db.execSQL("ALTER TABLE NetMediaCollect ADD protocol TEXT;");
		}
	}
}
