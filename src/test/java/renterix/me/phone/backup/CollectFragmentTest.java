/*
 * Checks removing entries from the collection. Two network items are checked into the store
 * through a media manager whose results post to the main looper. The collection screen must then
 * list both. Edit mode is toggled on with the header menu, the "Concert" row is clicked, and edit
 * mode is toggled off. Afterwards the list and a fresh load from the store must both hold only
 * "Trailer".
 */
package renterix.me.phone.backup;

import static org.junit.Assert.assertEquals;
import static renterix.me.phone.MainLooper.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renterix.me.lib.async.NetMediaManagerThread;
import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.NodeCallback;
import renterix.me.phone.R;
import renterix.me.phone.activity.FragmentManagerActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

    /**
     * The collection (FragmentManagerActivity type 6) lists the collected media; an entry checked
     * in edit mode leaves the collection when edit mode ends.
     */
    @Test
    public void anEntryCheckedInEditModeLeavesTheCollection() throws Exception {
        // With Poster, each result is posted to the main looper, so the waits below see values
        // only after that looper runs.
        NodeCallback store = NetMediaManagerThread.getNetMediaManager(RuntimeEnvironment.getApplication(), new Poster());
        final AsyncResult<Boolean> first = new AsyncResult<Boolean>();
        final AsyncResult<Boolean> second = new AsyncResult<Boolean>();
        store.onNodeChecked(first, new NetworkItem("Concert", "smb://nas/Concert.mkv", "", "smb", 0, "/Concert.mkv", 0, ""));
        store.onNodeChecked(second, new NetworkItem("Trailer", "smb://nas/Trailer.mkv", "", "smb", 0, "/Trailer.mkv", 0, ""));
        // Both checks must finish before the screen opens, or it could list fewer than two
        // entries.
        await(() -> first.value != null && second.value != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentManagerActivity.class)
                .putExtra("type.extra", 6);
        FragmentManagerActivity activity = Robolectric.buildActivity(FragmentManagerActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.net_media_listview_id);
        await(() -> list.getAdapter().getCount() == 2);

        activity.findViewById(R.id.header_menu).performClick();
        // mode is static on CollectFragment, so the test reads it from the class, not an instance.
        assertEquals(CollectFragment.MODE_EDIT, CollectFragment.mode);
        // The list order is not assumed. Concert's index is found from the first row's title, 0 if
        // it is Concert and 1 otherwise.
        int concert = ((NetworkItem) list.getAdapter().getItem(0)).getTitle().equals("Concert") ? 0 : 1;
        list.performItemClick(list, concert, concert);
        // The second header click ends edit mode, and that is when the checked entry is removed.
        activity.findViewById(R.id.header_menu).performClick();

        assertEquals(CollectFragment.MODE_NORMAL, CollectFragment.mode);
        assertEquals(1, list.getAdapter().getCount());
        final AsyncResult<List<NetworkItem>> stored = new AsyncResult<List<NetworkItem>>();
        // A new manager reloads from the store, showing that the removal was saved and not only
        // dropped from the adapter.
        NetMediaManagerThread.getNetMediaManager(RuntimeEnvironment.getApplication(), new Poster()).onListLoaded(stored);
        await(() -> stored.value != null && stored.value.size() == 1);
        assertEquals("Trailer", stored.value.get(0).getTitle());
    }

    /** Hands results to the main looper, as a screen's controller does. */
    private static final class Poster implements ImageCallback {
        /**
         * Bound to the main looper, so posted results run on the UI thread like a screen's would.
         */
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onThumbnailReady(ThumbnailCallback thr, Bitmap bitmap, String name) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onPost(Runnable r) {
            handler.post(r);
        }
    }
}
