package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import jsonrpc.api.codec.Base64Decoder;

import renterix.me.lib.model.Directory;
import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.AddMediaActivity;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.dialog.SetPasswordDialog;

/**
 * The local folder tab: pull to refresh, remove and lock a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest {
    private ServiceHost services;
    private HomeActivity home;
    private ListView list;
    private File movies;
    private File shows;

    @Before
    public void startHome() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        video(new File(movies, "clip.mp4"));
        shows = new File(Environment.getExternalStorageDirectory(), "Shows");
        shows.mkdirs();
        video(new File(shows, "pilot.mp4"));
        services = new ServiceHost(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        services.runStarted();
        list = (ListView) home.getFragmentAt(0).getView().findViewById(R.id.list);
        await(() -> folders().equals(Arrays.asList(movies.getPath(), shows.getPath())));
    }

    @Test
    public void aPullRescansTheStorageForNewFolders() throws Exception {
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        video(new File(clips, "b.mp4"));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        await(() -> folders().size() == 3);
        assertTrue(folders().get(0).endsWith("/Clips"));
    }

    @Test
    public void removingAFolderTakesItOffTheList() throws Exception {
        longPressAndChoose(movies, home.getString(R.string.remove));
        assertEquals(Arrays.asList(shows.getPath()), folders());
    }

    @Test
    public void lockingAFolderHidesItsVideosOnceAPasswordIsSet() throws Exception {
        // No password yet: the folder is locked once one is set.
        longPressAndChoose(movies, home.getString(R.string.player_scan));
        SetPasswordDialog dialog = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_new)).setText("1234");
        ((EditText) dialog.findViewById(R.id.password_confirm_new)).setText("1234");
        dialog.findViewById(R.id.password_confirm).performClick();
        assertEquals(Arrays.asList(shows.getPath()), folders());
        await(() -> !new File(movies, "clip.mp4").exists());
        String hidden = Md5Utils.md5("RenterixPlayer") + Base64Decoder.encode("clip.mp4".getBytes(StandardCharsets.UTF_8)) + ".vmspri";
        assertTrue(new File(movies, hidden).exists());
        // With a password the next folder is locked at once.
        longPressAndChoose(shows, home.getString(R.string.player_scan));
        assertFalse(dialog == ShadowDialog.getLatestDialog());
        assertEquals(0, folders().size());
        await(() -> !new File(shows, "pilot.mp4").exists());
    }

    /** Long-presses a row of the list and picks the entry of its context menu. */
    private void longPressAndChoose(File folder, String entry) {
        shadowOf(Looper.getMainLooper()).idle();
        int position = rowOf(folder);
        list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView entries = (ListView) ((android.app.AlertDialog) menu).getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                entries.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFolderCheckedInThePickerIsScannedIntoTheList() throws Exception {
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        video(new File(clips, "b.mp4"));
        home.findViewById(R.id.action_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.group_text).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        AddMediaActivity picker = Robolectric.buildActivity(AddMediaActivity.class, pick).setup().get();
        ListView files = (ListView) picker.findViewById(R.id.file_list);
        File root = Environment.getExternalStorageDirectory();
        await(() -> files.getAdapter() != null && indexOf(files.getAdapter(), root) >= 0);
        files.performItemClick(files, indexOf(files.getAdapter(), root), 0);
        await(() -> files.getHeaderViewsCount() == 1 && indexOf(files.getAdapter(), clips) >= 0);
        ListAdapter folders = ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter();
        folders.getView(indexOf(folders, clips), null, files).findViewById(R.id.backup_file_icon).performClick();
        picker.onBackPressed();
        picker.onBackPressed();
        await(picker::isFinishing);

        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> folders().contains(clips.getPath()));
    }

    private static int indexOf(ListAdapter adapter, File file) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (file.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @After
    public void clearStorage() throws IOException {
        // The folder records outlive the test: no folder of it is left to be listed again.
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** The listed folders of this test's storage. */
    private List<String> folders() {
        List<String> paths = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 1; adapter != null && i < adapter.getCount(); i++) {
            String path = ((Directory) adapter.getItem(i)).getPath();
            if (path.startsWith(Environment.getExternalStorageDirectory().getPath() + "/")) {
                paths.add(path);
            }
        }
        return paths;
    }

    private int rowOf(File folder) {
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (folder.getPath().equals(((Directory) list.getAdapter().getItem(i)).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** The smallest ISO media file with a length: a file type box and a movie header of 5 s. */
    static void video(File file) throws IOException {
        ByteBuffer box = ByteBuffer.allocate(132);
        box.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
        box.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        box.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).putInt(0x00010000).putShort((short) 0x0100);
        box.position(box.position() + 10);
        for (int value : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            box.putInt(value);
        }
        box.position(box.position() + 24);
        box.putInt(2);
        Files.write(file.toPath(), box.array());
    }

    /** Runs the started services and the main looper until the condition holds (the scans answer on it). */
    private void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            services.runStarted();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(folders()), condition.getAsBoolean());
    }
}
