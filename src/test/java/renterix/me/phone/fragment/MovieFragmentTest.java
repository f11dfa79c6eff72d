/*
 * Robolectric test of one local folder's video screen. Setup puts three videos in external
 * storage's Movies folder and starts HomeActivity. It waits until the first fragment's folder list
 * shows that folder, clicks its row, and builds FragmentManagerActivity from the intent
 * HomeActivity started for a result. Each test then acts on that screen's video list and checks
 * both the titles the adapter holds and the files on disk. The lists fill only while await runs
 * the started services and the main looper, so every check that follows an action goes through
 * await or an explicit idle.
 */
package renterix.me.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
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

import jsonrpc.api.codec.Base64Decoder;

import renterix.me.lib.model.Directory;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.ServiceHost;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.HomeActivity;

/**
 * A folder of the local tab opened: its videos listed, deleted one or many, hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest {
    /**
     * Built over the test application so await can run the services that the screens start.
     */
    private ServiceHost services;
    private HomeActivity home;
    private ListView folders;
    private File movies;
    private Intent open;
    private FragmentManagerActivity screen;
    private ListView videos;

    @Before
    public void openTheFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This path is what rowOf matches against the folder list, and its last name is the header
        // title checked in the first test.
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            // The files are written before HomeActivity is built, so the first scan of the folder
            // already finds all three.
            DirectoryFragmentTest.video(new File(movies, name));
        }
        services = new ServiceHost(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        folders = (ListView) home.getFragmentAt(0).getView().findViewById(R.id.list);
        // Waits until the Movies row exists and its Directory has id 3. The first clause
        // short-circuits, so getItem is never called with -1 while the row is still missing.
        await(() -> rowOf(movies) > 0 && ((Directory) folders.getAdapter().getItem(rowOf(movies))).getId() == 3);

        // The click needs no view. The intent HomeActivity starts for a result is kept in open, so
        // the first test can hand the folder screen's result back to it later.
        folders.performItemClick(null, rowOf(movies), 0);
        open = shadowOf(home).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(FragmentManagerActivity.class, open).setup().get();
        videos = (ListView) screen.findViewById(R.id.type_video_list);
        await(() -> titles().size() == 3);
    }

    @Test
    public void videosAreDeletedOneOrManyAndTheFolderTabCountsWhatIsLeft() throws Exception {
        assertEquals("Movies", ((TextView) screen.findViewById(R.id.header_textView_title)).getText());
        assertEquals(Arrays.asList("a", "b", "c"), titles());

        // choose, from DirectoryFragmentTest, picks the named action on row 0. The delete-current
        // action removes the entry and the file with no confirmation step.
        DirectoryFragmentTest.choose(videos, 0, screen.getString(R.string.delete_current));
        assertEquals(Arrays.asList("b", "c"), titles());
        assertFalse(new File(movies, "a.mp4").exists());

        // Edit mode: the rows checked go together; the last ones gone, the folder leaves the tab.
        screen.findViewById(R.id.header_menu).performClick();
        // Idling lets edit mode take effect before its button is checked. With no row checked, the
        // delete button stays disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.mask_selection_cu).isEnabled());
        // Checks row 1 and then row 0 (b and c). Checking the first row is what enables the delete
        // button.
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertTrue(screen.findViewById(R.id.mask_selection_cu).isEnabled());
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        screen.findViewById(R.id.mask_selection_cu).performClick();
        // Nothing is deleted until the two-button confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.two_button_dialog_ok).performClick();
        assertEquals(0, titles().size());
        assertEquals(screen.getString(R.string.no_video), ((TextView) screen.findViewById(R.id.txt)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.video_edit_layout).getVisibility());
        assertFalse(new File(movies, "b.mp4").exists());
        assertFalse(new File(movies, "c.mp4").exists());

        // Back on the now-empty folder finishes the screen. Its result code and intent are handed
        // to HomeActivity by hand, because activities built separately in Robolectric don't
        // exchange results. After that, the Movies row is no longer listed.
        pressBack();
        assertTrue(screen.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(-1, rowOf(movies));
    }

    @Test
    public void hidingAVideoRenamesItOnceAPasswordIsSet() throws Exception {
        // Hiding b first asks for a password, which setPassword supplies. The list only shrinks
        // once the started work has run, hence the await.
        DirectoryFragmentTest.choose(videos, 1, screen.getString(R.string.encrypt_current));
        DirectoryFragmentTest.setPassword("1234");
        await(() -> titles().size() == 2);
        assertEquals(Arrays.asList("a", "c"), titles());
        // The hidden name is the md5 of a fixed string, followed by the Base64 of the original
        // file name and the .vmspri suffix. The file stays in the same folder.
        String hidden = Md5Utils.md5("RenterixPlayer") + Base64Decoder.encode("b.mp4".getBytes(StandardCharsets.UTF_8)) + ".vmspri";
        assertTrue(new File(movies, hidden).exists());
        assertFalse(new File(movies, "b.mp4").exists());
    }

    @Test
    public void aVideoGoneFromTheStorageIsOfferedForRemovalInsteadOfPlayed() throws Exception {
        // The file is removed without the app knowing, so the list still shows b when it is
        // clicked.
        new File(movies, "b.mp4").delete();
        // Earlier started activities are cleared, so the null check below concerns only this
        // click.
        shadowOf(screen).clearNextStartedActivities();
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Instead of a player, an AlertDialog is shown; its positive button drops the missing
        // entry from the list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> titles().equals(Arrays.asList("a", "c")));
    }

    /**
     * Sends a full key press, down and then up, through dispatchKeyEvent, so the screen's own key
     * handling sees it. changeAction copies the event with only its action changed.
     */
    private void pressBack() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        screen.dispatchKeyEvent(back);
        screen.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
    }

    /**
     * Returns an empty list while the adapter is unset, so awaits on the title count don't throw
     * before the list is filled.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = videos.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((VideoItem) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Starts at index 1, so row 0 is never matched. Compares full paths and returns -1 when the
     * folder is absent or the adapter is unset.
     */
    private int rowOf(File folder) {
        ListAdapter adapter = folders.getAdapter();
        for (int i = 1; adapter != null && i < adapter.getCount(); i++) {
            if (folder.getPath().equals(((Directory) adapter.getItem(i)).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the started services and the main looper until the condition holds. */
    private void await(BooleanSupplier condition) throws Exception {
        // Gives up after 20 s and then fails through the assert below. Each turn runs the started
        // services, drains the main looper and sleeps 10 ms so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            services.runStarted();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
