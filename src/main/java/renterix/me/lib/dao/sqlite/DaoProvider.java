/*
 * Hands out one lazily created DAO per interface. Each getter checks its static field, builds the
 * implementation on the first call with the given Context, and returns that same instance
 * afterwards, so a Context passed on later calls is ignored. All getters are static synchronized
 * and share the class lock. That keeps two threads from building two instances, and it also makes
 * the getters wait on each other.
 */
package renterix.me.lib.dao.sqlite;

import android.content.Context;

import renterix.me.lib.database.dao.BackupDao;
import renterix.me.lib.database.dao.DownloadDao;
import renterix.me.lib.database.dao.FileDao;
import renterix.me.lib.database.dao.GenreLinkDao;
import renterix.me.lib.database.dao.MapDao;
import renterix.me.lib.database.dao.MovieDao;
import renterix.me.lib.database.dao.NetMediaDao;
import renterix.me.lib.database.dao.PathDao;
import renterix.me.lib.database.dao.ScanPathDao;
import renterix.me.lib.database.dao.ServerDao;
import renterix.me.lib.database.dao.SettingDao;
import renterix.me.lib.database.dao.TrackDao;

/**
 * 提供各个数据库dao类的单例
 */

public abstract class DaoProvider {

    /**
     * Each field stays null until its getter first runs and is never reset, so an instance lives
     * as long as this class stays loaded.
     */
    private static ServerDao actorDao = null;
    private static ScanPathDao albumDao = null;
    private static FileDao genreDao = null;
    private static NetMediaDao movieDao = null;
    /**
     * Fully qualified because ActorDao in this package is a different class, the one behind
     * ServerDao.
     */
    private static renterix.me.lib.database.dao.ActorDao tvDao = null;
    private static MapDao actorMovieDao = null;
    private static GenreLinkDao sourceDao = null;
    private static MovieDao mediaDao = null;
    private static DownloadDao backupFileDao = null;
    private static TrackDao backupInfoDao = null;


    /**
     * These fields have no initializer, but static reference fields start as null anyway, so the
     * getters' null checks work the same.
     */
    private static renterix.me.lib.database.dao.AlbumDao playlistDao;
    private static SettingDao settingsDao;
    private static BackupDao bucketDao;
    private static PathDao backupDao;



    public static synchronized ServerDao getActorDao(Context context) {
        if (actorDao == null) {
            actorDao = new ActorDao(context);
        }
        return actorDao;
    }

    public static synchronized ScanPathDao getAlbumDao(Context context) {
        if (albumDao == null) {
            albumDao = new AlbumDao(context);
        }
        return albumDao;
    }

    public static synchronized FileDao getGenreDao(Context context) {
        if (genreDao == null) {
            genreDao = new DownloadDaoImpl(context);
        }
        return genreDao;
    }

    public static synchronized NetMediaDao getMovieDao(Context context) {
        if (movieDao == null) {
            movieDao = new FilesDaoImpl(context);
        }
        return movieDao;
    }

    public static synchronized renterix.me.lib.database.dao.ActorDao getTvDao(Context context) {
        if (tvDao == null) {
            tvDao = new ShareServerDaoImpl(context);
        }
        return tvDao;
    }

    public static synchronized BackupDao getBucketDao(Context context) {
        if (bucketDao == null) {
            // Qualified to build this package's MovieDao class, since the simple name MovieDao is
            // imported as the interface that getMediaDao returns.
            bucketDao = new renterix.me.lib.dao.sqlite.MovieDao(context);
        }
        return bucketDao;
    }

    public static synchronized MapDao getActorMovieDao(Context context) {
        if (actorMovieDao == null) {
            actorMovieDao = new ActorMovieDao(context);
        }
        return actorMovieDao;
    }

    public static synchronized GenreLinkDao getSourceDao(Context context) {
        if (sourceDao == null) {
            sourceDao = new GenreLinkMovieDaoImpl(context);
        }
        return sourceDao;
    }

    public static synchronized MovieDao getMediaDao(Context context) {
        if (mediaDao == null) {
            mediaDao = new GenreDaoImpl(context);
        }
        return mediaDao;
    }


    public static synchronized PathDao getBackupDao(Context context) {
        if (backupDao == null) {
            // Qualified because ScanPathDao is imported as an interface; this package's
            // ScanPathDao class is what gets built, returned as PathDao.
            backupDao = new renterix.me.lib.dao.sqlite.ScanPathDao(context);
        }
        return backupDao;
    }


    public static synchronized SettingDao getSettingsDao(Context context) {
        if (settingsDao == null) {
            settingsDao = new TrackDaoImpl(context);
        }
        return settingsDao;
    }

    public static synchronized renterix.me.lib.database.dao.AlbumDao getPlaylistDao(Context context) {
        if (playlistDao == null) {
            // This package's NetMediaDao class, qualified for the same reason, is returned as the
            // AlbumDao interface.
            playlistDao = new renterix.me.lib.dao.sqlite.NetMediaDao(context);
        }
        return playlistDao;
    }

    public static synchronized DownloadDao getBackupFileDao(Context context) {
        if (backupFileDao == null) {
            backupFileDao = new BackupFileDao(context);
        }
        return backupFileDao;
    }

    public static synchronized TrackDao getBackupInfoDao(Context context) {
        if (backupInfoDao == null) {
            backupInfoDao = new BackupInfoDao(context);
        }
        return backupInfoDao;
    }

}
