/*
 * Drives AddMediaActivity as a user would: open the storage root, check a folder, leave with back
 * twice. It then checks the result the activity returns. Listing happens off the main thread, so
 * each step waits with MainLooper.await until the ListView shows the expected File items.
 */
package renterix.me.phone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renterix.me.phone.MainLooper.await;

import android.content.Intent;
import android.os.Environment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.phone.R;

@RunWith(RobolectricTestRunner.class)
public class AddMediaActivityTest {

    /**
     * The folder list opens the picker as DirectoryFragment.loadContent does; a folder checked
     * inside the storage root comes back as added when the picker is left.
     */
    @Test
    public void aFolderCheckedInThePickerComesBackAsAdded() throws Exception {
        // Under Robolectric this points to a fresh directory for each test, so only the folders
        // made below are in it.
        File root = Environment.getExternalStorageDirectory();
        File movies = new File(root, "Movies");
        // mkdirs creates Movies and Movies/Action; the assert fails if they already exist. The
        // subfolder means Movies has content to list.
        assertTrue(new File(movies, "Action").mkdirs());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMediaActivity.class)
                .putExtra("add.type.extra", 0);
        final AddMediaActivity activity = Robolectric.buildActivity(AddMediaActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.file_list);

        await(() -> list.getAdapter() != null && indexOf(list.getAdapter(), root) >= 0);
        // Clicking the root entry opens it; inside a folder the list gains one header view, which
        // the next wait checks.
        list.performItemClick(list, indexOf(list.getAdapter(), root), 0);
        await(() -> list.getHeaderViewsCount() == 1 && indexOf(list.getAdapter(), movies) >= 0);
        // The wrapped adapter has no header row, so its positions index the files directly.
        ListAdapter files = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Checking happens by clicking the row's icon view, so the row is built by getView and the
        // click goes to that view.
        files.getView(indexOf(files, movies), null, list).findViewById(R.id.backup_file_icon).performClick();

        // The first back leaves the folder, and the header disappears at once, without waiting.
        activity.onBackPressed();
        assertEquals(0, list.getHeaderViewsCount());
        // The second back leaves the picker; finishing can be delayed, hence the wait.
        activity.onBackPressed();
        await(activity::isFinishing);

        // The result code is 0, the value of Activity.RESULT_CANCELED, yet the result intent still
        // carries the lists.
        assertEquals(0, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("count", -1));
        // Only the checked folder is listed, as its full path, with a count of 1 and nothing to
        // delete.
        assertEquals(Arrays.asList(movies.getPath()), result.getStringArrayListExtra("addList"));
        assertEquals(new ArrayList<String>(), result.getStringArrayListExtra("deleteList"));
    }

    /**
     * Compares each item to the File with equals and returns -1 when it is not listed, which the
     * waits above treat as not yet there.
     */
    private static int indexOf(ListAdapter adapter, File file) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (file.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
