/*
 * Two end-to-end tests of the picture backup under Robolectric. The first stands up a StubServer
 * on port 31080 over a temporary media folder, fakes Wi-Fi and a discovery result, and hosts the
 * services with ServiceHost. It then walks the choice, picker, folder and detail screens one by
 * one, each built from the intent the last one started, until files appear on the server side.
 * Pictures stands in for the media store, and picture() adds rows to it that watchers are notified
 * of. The second test hosts BackupDetailFragment alone and checks its labels, the stored server
 * id, the started service and its progress bar. The idle and await helpers pump the main looper
 * while background work finishes.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import renterix.me.lib.async.BackupThread;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.fragment.BackupDetailFragment;
import renterix.me.phone.helper.Result;
import renterix.me.phone.service.SearchVmsService;
import stubserver.StubServer;

/**
 * The backup choice opens the backup-server picker, which lists the servers found once its switch
 * is on; a server and a folder on it chosen, the phone's pictures go up to it, and so do the ones
 * taken later. The backup detail shows the server and folder the folder screens chose, and its
 * switch and the upload progress.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {
    /**
     * The same application instance that services, preferences and the content resolver all go
     * through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void theChosenServerAndFolderGetThePhonesPicturesOldAndNew() throws Exception {
        // The backup thread of an earlier test is gone with its looper.
        BackupThread.quit();
        // The authority "media" is the media store's, so
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI resolves to this provider for both the app
        // and picture().
        Robolectric.setupContentProvider(Pictures.class, "media");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // 1 byte, already in place before the backup starts, so it counts as an old picture.
        File old = picture(camera, "old.jpg", 1);
        // The temporary folder is the server's media root; Photos is made so the folder screens
        // have a folder to choose.
        File media = temp.newFolder("media");
        new File(media, "Photos").mkdir();
        StubServer server = serve(media);
        try {
            // Discovery on Wi-Fi, started as the splash screen starts it; the SSDP stand-in reports
            // this server and the version it announces.
            System.setProperty("renterix.ssdp.servers", "127.0.0.1:31080/190");
            // The shadow connectivity manager now reports a connected Wi-Fi network as the active
            // one.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                            0, true, NetworkInfo.State.CONNECTED));
            // ServiceHost must exist before startService so that bound services are ready;
            // runStarted then creates SearchVmsService and runs its find command.
            ServiceHost services = new ServiceHost(app);
            app.startService(new Intent(app, SearchVmsService.class).setAction("action.find.vms"));
            services.runStarted();

            // Type 13 is the screen holding the backup choice that is clicked next.
            FragmentManagerActivity choice = open(new Intent(app, FragmentManagerActivity.class).putExtra("type.extra", 13));
            choice.findViewById(R.id.pict_backup).performClick();
            PictureBackupActivity picker = Robolectric.buildActivity(PictureBackupActivity.class,
                    shadowOf(choice).getNextStartedActivity()).setup().get();
            // The server list stays hidden until the switch is turned on.
            assertEquals(View.GONE, picker.findViewById(R.id.list_container).getVisibility());
            // Waits until the picker has bound a service; the idle that follows delivers the
            // connection callback on the main looper.
            await(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
            idle();
            ((Switch) picker.getActionBar().getCustomView().findViewById(R.id.backup_switch)).setChecked(true);
            final ListView servers = (ListView) picker.findViewById(R.id.backup_list);
            // Exactly one row is expected: the server the discovery property reported.
            await(() -> servers.getAdapter() != null && servers.getAdapter().getCount() == 1);
            servers.performItemClick(servers.getChildAt(0), 0, 0);

            // The server's folders (type 10): the media folder is opened (type 9), then Photos.
            FragmentManagerActivity roots = open(shadowOf(picker).getNextStartedActivity());
            ListView folders = (ListView) roots.findViewById(R.id.lv_filebrowse);
            // The returned position is used as a child index, which assumes the list is scrolled
            // to the top so the row's position and child index match.
            int at = await(folders, media.getPath());
            folders.performItemClick(folders.getChildAt(at), at, 0);
            FragmentManagerActivity browser = open(shadowOf(roots).getNextStartedActivity());
            folders = (ListView) browser.findViewById(R.id.lv_filebrowse);
            at = await(folders, new File(media, "Photos").getPath());
            folders.performItemClick(folders.getChildAt(at), at, 0);
            // Photos listed: its first row leads back.
            await(folders, new File(media, "Photos").getPath());
            final View confirm = browser.findViewById(R.id.id_titleBar_confirm);
            // The confirm button becomes enabled only once the folder has loaded, so clicking
            // earlier would do nothing.
            await(confirm::isEnabled);
            confirm.performClick();
            Intent detailIntent = null;
            // The detail screen may be started only after background work, so this polls up to 20
            // s, idling the looper each round.
            for (long end = System.currentTimeMillis() + 20000; detailIntent == null && System.currentTimeMillis() < end;) {
                idle();
                detailIntent = shadowOf(browser).getNextStartedActivity();
            }

            // The backup detail (type 12) asks the backup service to look for new pictures.
            FragmentManagerActivity detail = open(detailIntent);
            services.runStarted();
            // Uploads land under the chosen folder, in a folder named after Build.MODEL and then
            // Pictures, so old.jpg is expected at media/Photos/<model>/Pictures/old.jpg.
            File backup = new File(media, "Photos/" + Build.MODEL + "/Pictures");
            await(() -> new File(backup, "old.jpg").isFile());
            ProgressBar progress = (ProgressBar) detail.findViewById(R.id.backup_progress);
            // One picture exists so far, so when old.jpg is done the bar has a max of 1 and a
            // progress of 1.
            await(() -> progress.getMax() == 1 && progress.getProgress() == 1);

            // A picture taken now goes up by itself.
            picture(camera, "new.jpg", 2);
            await(() -> new File(backup, "new.jpg").isFile());
            // old.jpg was not replaced by the later upload and still has its 1 byte.
            assertEquals(old.length(), new File(backup, "old.jpg").length());
        } finally {
            // Stopped in finally so port 31080 is freed for the next run even when an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    public void theBackupDetailShowsTheChosenServerItsSwitchAndTheUploadProgress() throws Exception {
        NetworkSourceApi cache = ProviderFactory.getCacheProvider(app);
        // findItem returns the stored entry with its id, which the extras and assertions below use
        // as the server id.
        Subtitle saved = cache.findItem(new Subtitle(null, "home", null, null, "127.0.0.1", 31080, null, "backup",
                null, null, 0, "uuid-1", "190", null));
        // Stores /Pictures/Phone/ against that id, the same path the extras pass below.
        cache.renameSource(saved.getId(), "/Pictures/Phone/");
        // As the folder screens' confirm sends it (FragmentManagerActivity type 12).
        Intent detail = new Intent(app, FragmentActivity.class).putExtra("ext_data_ip", "127.0.0.1")
                .putExtra("ext_data_idserver", saved.getId().intValue()).putExtra("ext_data_path", "/Pictures/Phone/");
        // A plain FragmentActivity hosts the fragment, so only BackupDetailFragment's own
        // behaviour is under test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, detail).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BackupDetailFragment())
                .commit();
        // Runs the commit now, so the fragment's views exist before the lookups below.
        host.getSupportFragmentManager().executePendingTransactions();

        final TextView server = (TextView) host.findViewById(R.id.backup_server_name);
        // The label is the server name followed by its IP in parentheses, and it is filled in
        // asynchronously.
        await(() -> "home (127.0.0.1)".equals(server.getText().toString()));
        assertEquals("/Pictures/Phone/", ((TextView) host.findViewById(R.id.backup_server_path)).getText().toString());
        // The detail remembers the chosen id in the preferences; the default 0 would show that
        // nothing was stored.
        assertEquals(saved.getId().intValue(), app.getSharedPreferences("renterix.me.pre", 0)
                .getInt("renterix.me.backup.server.id", 0));
        // Opening the detail starts the backup service with the check-upload action, the first and
        // only start recorded here.
        assertEquals("action.run.check.upload", shadowOf(app).getNextStartedService().getAction());

        Switch backup = (Switch) host.getActionBar().getCustomView().findViewById(R.id.backup_switch);
        backup.setChecked(true);
        // Only the status text is checked here, and it is the wait-for-Wi-Fi message; no upload is
        // expected in this test.
        assertEquals(host.getString(R.string.backup_wait_wifi),
                ((TextView) host.findViewById(R.id.backup_status)).getText().toString());
        StreamInfo progress = new StreamInfo();
        progress.setDepth(10);
        progress.setHeight(4);
        // Depth 10 and height 4 become the bar's max 10 and progress 4. Posted on the main thread,
        // the update arrives before the assertions that follow.
        SelveVelApp.getInstance().postEvent(new Result("refresh.backup.upload.update", progress));
        ProgressBar bar = (ProgressBar) host.findViewById(R.id.backup_progress);
        assertEquals(10, bar.getMax());
        assertEquals(4, bar.getProgress());
    }

    /**
     * The server on the backup's own port 31080, which another run on this machine may hold a while.
     */
    private static StubServer serve(File media) throws Exception {
        // Tries to bind every 200 ms for up to 120 s; only BindException is retried, and the last
        // one is rethrown once time runs out.
        for (long end = System.currentTimeMillis() + 120000;; Thread.sleep(200)) {
            try {
                return StubServer.start(31080, media, 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    /**
     * setup() runs create, start and resume, so the screen's views and its first loads have
     * started before it is returned.
     */
    private static FragmentManagerActivity open(Intent intent) {
        return Robolectric.buildActivity(FragmentManagerActivity.class, intent).setup().get();
    }

    /**
     * The position of the folder at path in the list, once listed.
     */
    private static int await(ListView folders, String path) throws InterruptedException {
        // Every 10 ms the main looper is idled and the list scanned; its items must be MediaFile2,
        // matched on getPath. After 20 s the test fails, naming the path.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            for (int i = 0; folders.getAdapter() != null && i < folders.getAdapter().getCount(); i++) {
                if (path.equals(((MediaFile2) folders.getAdapter().getItem(i)).getPath())) {
                    return i;
                }
            }
        }
        throw new AssertionError(path + " not listed");
    }

    /**
     * A picture of the phone: a file and its row in the media store, which tells its watchers.
     */
    private File picture(File folder, String name, int size) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        // The file holds size zero bytes, so its length tells pictures apart.
        Files.write(file.toPath(), new byte[size]);
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("title", name);
        values.put("_size", size);
        // In seconds, pushed forward by size seconds, so a bigger picture made later always sorts
        // as newer.
        values.put("date_modified", System.currentTimeMillis() / 1000 + size);
        // Every picture in one folder gets the same bucket id, taken from the folder path's hash.
        values.put("bucket_id", folder.getPath().hashCode());
        values.put("bucket_display_name", folder.getName());
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * The phone's media store of pictures, as the backup reads it (a query's selection may close the
     * WHERE clause early to group the rows).
     */
    public static final class Pictures extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, created afresh for each provider instance.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _size INTEGER,"
                    + " date_modified INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteQueryBuilder query = new SQLiteQueryBuilder();
            query.setTables("images");
            // Projection, selection, arguments and order go to the builder unchanged, and no
            // grouping is added here.
            return query.query(db, projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("images", null, values);
            // Notifying the inserted URI is what tells the app's media-store observers that a
            // picture was added.
            getContext().getContentResolver().notifyChange(uri, null);
            return Uri.withAppendedPath(uri, String.valueOf(id));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting and updating do nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }

    private static void idle() {
        // Runs only the main-looper tasks that are due now; it does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Same wait as MainLooper.await, but built on this class's idle: the looper is pumped
        // every 10 ms for up to 20 s, and the test fails if the condition still does not hold.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
