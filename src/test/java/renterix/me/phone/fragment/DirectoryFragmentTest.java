/*
 * Starts Home over a mounted fake external storage that holds two folders, Movies and Shows, each
 * with one small valid video, and waits until the first tab lists both. Each test then works the
 * tab through touches, context menus, the action button's popup and the dialogs and activities
 * these open. Started intents are captured and results are handed back to Home by hand. Background
 * work is moved on by polling: await runs the started services and idles the main looper until a
 * condition holds or 20 s pass. folders and rowOf read the tab's list from index 1 and key it by
 * path.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import jsonrpc.api.codec.Base64Decoder;

import renterix.me.lib.model.Directory;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.AddMediaActivity;
import renterix.me.phone.activity.EncryptionListActivity;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.dialog.SetPasswordDialog;

/**
 * The local folder tab: pull to refresh, remove and lock a folder, the folder picker's answer, and
 * the hidden videos behind the password.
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
        // Waiting for exactly these two paths, in this order, makes every test begin from the same
        // list.
        await(() -> folders().equals(Arrays.asList(movies.getPath(), shows.getPath())));
    }

    @Test
    public void aPullRescansTheStorageForNewFolders() throws Exception {
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        video(new File(clips, "b.mp4"));
        long now = SystemClock.uptimeMillis();
        // A press at y 0 dragged to y 1000 and then released is the pull that starts the rescan;
        // all three events share one timestamp.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        await(() -> folders().size() == 3);
        // The new folder is expected first of the three.
        assertTrue(folders().get(0).endsWith("/Clips"));
    }

    @Test
    public void removingAFolderTakesItOffTheList() throws Exception {
        longPressAndChoose(movies, home.getString(R.string.remove));
        assertEquals(Arrays.asList(shows.getPath()), folders());
        // Its videos go with it.
        await(() -> !new File(movies, "clip.mp4").exists());
    }

    @Test
    public void aFolderCheckedInThePickerIsScannedIntoTheList() throws Exception {
        File clips = new File(Environment.getExternalStorageDirectory(), "Clips");
        clips.mkdirs();
        video(new File(clips, "b.mp4"));
        pickFolders(picker -> {
            ListView files = (ListView) picker.findViewById(R.id.file_list);
            // Opening the storage root shows its subfolders under one header row, which check
            // relies on.
            files.performItemClick(files, indexOf(files.getAdapter(), Environment.getExternalStorageDirectory()), 0);
            await(() -> files.getHeaderViewsCount() == 1 && indexOf(files.getAdapter(), clips) >= 0);
            check(files, clips);
            picker.onBackPressed();
        });
        // Checking a folder drops the storage root it lies in, and with it the folders found there.
        await(() -> folders().equals(Arrays.asList(clips.getPath())));
    }

    /** Opens the folder picker from the action button's options, lets it be used, leaves it and hands its answer to Home. */
    private void pickFolders(Picking picking) throws Exception {
        home.findViewById(R.id.action_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.group_text).performClick();
        // The picker is started for a result; its intent is kept so that the same request can be
        // answered through receiveResult below.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        AddMediaActivity picker = Robolectric.buildActivity(AddMediaActivity.class, pick).setup().get();
        ListView files = (ListView) picker.findViewById(R.id.file_list);
        await(() -> files.getAdapter() != null && indexOf(files.getAdapter(), Environment.getExternalStorageDirectory()) >= 0);
        picking.use(picker);
        picker.onBackPressed();
        // Waiting for isFinishing makes sure the result code and intent are set before they are
        // read.
        await(picker::isFinishing);
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private interface Picking {
        void use(AddMediaActivity picker) throws Exception;
    }

    /** Taps the check mark of a folder in the picker's list. */
    private static void check(ListView files, File folder) {
        // This cast needs the header row the caller waited for; the row index is taken in the
        // wrapped adapter, and a fresh row view is built there to click its check mark.
        ListAdapter adapter = ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter();
        adapter.getView(indexOf(adapter, folder), null, files).findViewById(R.id.backup_file_icon).performClick();
    }

    @Test
    public void lockedFoldersHideTheirVideosWhichOpenBehindThePasswordToBeRestoredOrDeleted() throws Exception {
        // No password yet: the folder is locked once one is set.
        longPressAndChoose(movies, home.getString(R.string.player_scan));
        setPassword("1234");
        assertEquals(Arrays.asList(shows.getPath()), folders());
        // A locked video is renamed, in the same folder, to an MD5 prefix, then the Base64 of its
        // original name, then a fixed suffix.
        String clip = Md5Utils.md5("RenterixPlayer") + Base64Decoder.encode("clip.mp4".getBytes(StandardCharsets.UTF_8)) + ".vmspri";
        await(() -> new File(movies, clip).exists());
        assertFalse(new File(movies, "clip.mp4").exists());
        // With a password the next folder is locked at once: no dialog but the menu.
        int dialogs = ShadowDialog.getShownDialogs().size();
        longPressAndChoose(shows, home.getString(R.string.player_scan));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(0, folders().size());
        await(() -> !new File(shows, "pilot.mp4").exists());

        // The first password tried is refused before 1234 opens the list of the two hidden videos.
        Intent open = openHiddenVideos("0000", "1234");
        EncryptionListActivity hidden = Robolectric.buildActivity(EncryptionListActivity.class, open).setup().get();
        ListView videos = (ListView) hidden.findViewById(R.id.videonote_list_videos);
        await(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
        // The title is the file name without its extension.
        assertEquals("clip", ((VideoItem) videos.getAdapter().getItem(0)).getTitle());
        // Restoring the first video takes it off the hidden list and puts clip.mp4 back under its
        // old name.
        choose(videos, 0, hidden.getString(R.string.update_item));
        await(() -> videos.getAdapter().getCount() == 1);
        assertTrue(new File(movies, "clip.mp4").exists());
        // Deleting the remaining video removes its renamed file, which leaves the Shows folder
        // empty.
        choose(videos, 0, hidden.getString(R.string.delete_file));
        assertEquals(0, shows.list().length);
        assertEquals(hidden.getString(R.string.no_videos), ((TextView) hidden.findViewById(R.id.txt)).getText().toString());

        // The title bar's right button changes the password; both entries must match.
        hidden.findViewById(R.id.header_menu).performClick();
        SetPasswordDialog change = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.password_new)).setText("5678");
        ((EditText) change.findViewById(R.id.password_confirm_new)).setText("5679");
        change.findViewById(R.id.password_confirm).performClick();
        // A mismatch keeps the dialog open and empties the new-password field.
        assertTrue(change.isShowing());
        assertEquals("", ((EditText) change.findViewById(R.id.password_new)).getText().toString());
        setPassword("5678");
        assertFalse(change.isShowing());
        hidden.onBackPressed();
        assertTrue(hidden.isFinishing());
        // The tab lists the folder of the restored video again.
        shadowOf(home).receiveResult(open, shadowOf(hidden).getResultCode(), shadowOf(hidden).getResultIntent());
        await(() -> folders().equals(Arrays.asList(movies.getPath())));
        // The old password is now the refused one, and the new one opens the list.
        openHiddenVideos("1234", "5678");
    }

    private void longPressAndChoose(File folder, String entry) {
        shadowOf(Looper.getMainLooper()).idle();
        choose(list, rowOf(folder), entry);
    }

    /** Long-presses a row of a list and picks the entry of its context menu. */
    static void choose(ListView list, int position, String entry) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one; a row that is off screen gives no child.
        list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
        // The context menu is expected as the latest dialog, an AlertDialog whose rows are matched
        // by their text.
        ListView entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                // The loop goes on after a match, so every row with that text is clicked.
                entries.performItemClick(null, i, i);
            }
        }
        // Idling afterwards runs what the chosen entry posted, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the private videos from the action button's options; the first password is refused. */
    private Intent openHiddenVideos(String wrong, String right) {
        home.findViewById(R.id.action_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.favorite_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = (EditText) dialog.findViewById(R.id.password_encryption_id);
        password.setText(wrong);
        dialog.findViewById(R.id.encryption_ok_button).performClick();
        assertEquals(home.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());
        password.setText(right);
        dialog.findViewById(R.id.encryption_ok_button).performClick();
        assertFalse(dialog.isShowing());
        // The captured intent is returned so the caller can build the activity and later answer
        // Home with its result.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(EncryptionListActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    static void setPassword(String password) {
        // The latest dialog must be a SetPasswordDialog or the cast fails; both fields get the
        // same value so they match.
        SetPasswordDialog dialog = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_new)).setText(password);
        ((EditText) dialog.findViewById(R.id.password_confirm_new)).setText(password);
        dialog.findViewById(R.id.password_confirm).performClick();
    }

    private static int indexOf(ListAdapter adapter, File file) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared with File.equals, so only File items can match; -1 means not
            // listed.
            if (file.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The listed folders of this test's storage. */
    private List<String> folders() {
        List<String> paths = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // Index 0 is skipped, and the adapter may still be null before the first load, which gives
        // an empty list.
        for (int i = 1; adapter != null && i < adapter.getCount(); i++) {
            String path = ((Directory) adapter.getItem(i)).getPath();
            // Only folders under this test's storage root count; the trailing separator leaves out
            // a sibling path that shares the prefix.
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
        // 132 bytes in all: a 16-byte ftyp box, then a 116-byte moov box that wraps one 108-byte
        // mvhd box.
        ByteBuffer box = ByteBuffer.allocate(132);
        box.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
        box.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        // Version and flags are 0 and both times are 0. The timescale is 1000 units per second and
        // the duration is 5000 units, so 5000 / 1000 = 5 s. Then come a rate of 1.0 and a volume
        // of 1.0 in fixed point.
        box.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(5000).putInt(0x00010000).putShort((short) 0x0100);
        // This skips the 10 reserved bytes; ByteBuffer.allocate fills with zeros, so every skipped
        // field reads as 0.
        box.position(box.position() + 10);
        // The nine values form the identity transformation matrix in the standard's fixed-point
        // form.
        for (int value : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            box.putInt(value);
        }
        box.position(box.position() + 24);
        // After 24 zero bytes, a next track id of 2 closes the mvhd box at exactly 132 bytes.
        box.putInt(2);
        Files.write(file.toPath(), box.array());
    }

    /** Runs the started services and the main looper until the condition holds (the scans answer on it). */
    private void await(BooleanSupplier condition) throws Exception {
        // Each round runs the started services and idles the main looper so that work handed back
        // from the scans is delivered; after 20 s the final assert fails with the condition still
        // false.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            services.runStarted();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
