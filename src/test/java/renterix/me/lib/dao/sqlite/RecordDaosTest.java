package renterix.me.lib.dao.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.db.DatabaseHelper;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.model.ShareFolder;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.query.ItemSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordDaosTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadKeepsItsProgressUntilItIsMarkedFinished() {
        DownloadDaoImpl dao = new DownloadDaoImpl(context);
        VideoInfo download = dao.insert(new VideoInfo(0, "a.mkv", "smb://127.0.0.1/share/a.mkv", 0, 0,
                "smb", 3, 1000, null, null, "UTF-8", 0));
        download.setSize(400);
        download.setDuration(40);
        dao.update(download);
        VideoInfo read = dao.findById(download.getId());
        assertEquals(400, read.getSize());
        assertEquals(40, read.getDuration());
        assertEquals("smb://127.0.0.1/share/a.mkv", read.getPlot());
        assertTrue(dao.listPaths().contains("smb://127.0.0.1/share/a.mkv"));

        // The update trigger deletes every finished row.
        download.setSortOrder(1);
        dao.update(download);
        assertNull(dao.findById(download.getId()));
    }

    @Test
    public void aScanPathIsKeptWithItsTypeUntilRemoved() {
        ScanPathDao dao = new ScanPathDao(context);
        dao.getPathAt("/sdcard/DCIM-kept", 1);
        assertTrue(dao.hasPath("/sdcard/DCIM-kept", 1));
        assertFalse(dao.hasPath("/sdcard/DCIM-kept", 0));
        assertTrue(dao.listPathsByType(1).contains("/sdcard/DCIM-kept"));
        assertTrue(dao.findAll().contains("/sdcard/DCIM-kept"));
        dao.delete("/sdcard/DCIM-kept");
        assertFalse(dao.hasPath("/sdcard/DCIM-kept", 1));
    }

    @Test
    public void aCollectedShareReadsBackAndFollowsItsUpdatesByOriginalPath() {
        NetMediaDao dao = new NetMediaDao(context);
        dao.insert(new NetworkItem("Films", "ftp://127.0.0.1/films", "UTF-8", "ftp", 4, "/films", 21, "ftp"));
        NetworkItem read = dao.findAlbumByName("/films");
        assertEquals("Films", read.getTitle());
        assertEquals("ftp://127.0.0.1/films", read.getLocalPath());
        assertEquals("UTF-8", read.getRemark());
        assertEquals("ftp", read.getProtocol());
        assertEquals(Integer.valueOf(4), read.getPort());
        assertEquals(21, read.getId());

        dao.updateByPath(new NetworkItem("Movies", "ftp://127.0.0.1/films", "GBK", "ftp", 4, "/films", 21, "ftp"));
        assertEquals("Movies", dao.findAlbumByName("/films").getTitle());
        dao.delete(read);
        assertNull(dao.findAlbumByName("/films"));
    }

    @Test
    public void backupRecordsKeepTheirStatePerServer() {
        BackupFileDao files = new BackupFileDao(context);
        files.insert(new ShareFolder(null, "a.jpg", "/sdcard/DCIM/a.jpg", 0, "bucket-9", 9));
        List<ShareFolder> pending = files.findByState(9);
        assertEquals(1, pending.size());
        assertEquals("/sdcard/DCIM/a.jpg", pending.get(0).getHost());
        assertEquals("bucket-9", pending.get(0).getPath());
        files.removeByState(9);
        assertEquals(1, files.findByState(9).get(0).getType());
        files.removeByFileName("bucket-9");
        assertEquals(0, files.countByState(9));

        BackupInfoDao infos = new BackupInfoDao(context);
        infos.storeTrack(new StreamInfo(null, 0, 1000L, 5, 1, 9));
        infos.updateLastTime(new StreamInfo(null, 1, 2000L, 7, 2, 0), 9);
        StreamInfo info = infos.findTrackAt(9);
        assertEquals(2000L, info.getBitrate());
        assertEquals(1, info.getWidth());
        assertEquals(7, info.getChannels());
        assertEquals(2, info.getSampleRate());
        assertEquals(9, info.getFrameRate());
        ItemSource runs = ProviderFactory.getItemProvider(context);
        runs.removeItem(info);
        assertNull(runs.getItem(9));
    }

    @Test
    public void aVersionSixDatabaseIsUpgradedToTheCurrentTables() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String table : new String[] {"downloading", "shareserver", "files", "movie", "genre",
                "genrelinkmovie", "actors", "actorlinkmovie", "scanfilepath", "album"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER);");
        }
        DatabaseHelper.getInstance(context).onUpgrade(db, 6, 13);
        db.execSQL("INSERT INTO NetMediaCollect (port, protocol) VALUES (?, ?);", new Object[] {8080, "http"});
    }
}
