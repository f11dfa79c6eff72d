/*
 * Controller of the collection list. The constructor wires the net-media loader into a
 * NetworkAdapter, bindViews attaches that adapter and this controller to the list, and refreshList
 * loads the entries through CollectListCallback. mode switches between normal use, where a long
 * press offers play, and edit, where taps toggle a check on each row; leaving edit deletes the
 * checked rows through the loader and keeps the rest. mode is static, and each new controller
 * resets it to normal.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.async.NetMediaManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.NodeCallback;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.NetworkAdapter;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * The collection (NetMediaFragment): the collected network media, played from the context menu.
 * Edit mode checks rows; leaving it removes the checked ones from the collection.
 */
public final class CollectFragment extends AbstractController implements AdapterView.OnItemClickListener,
        View.OnCreateContextMenuListener, ImageCallback, ResultListener {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * Shared by every instance: the host reads it to decide what back does.
     */
    public static int mode = MODE_NORMAL;

    final NetworkAdapter adapter;
    private final NodeCallback loader;
    private ImageButton actionButton;

    public CollectFragment(Activity activity, Handler handler) {
        super(activity, handler);
        loader = NetMediaManagerThread.getNetMediaManager(activity, this);
        adapter = new NetworkAdapter(activity);
        adapter.setLoader(loader);
        // Resetting here keeps a new screen from opening in an edit mode left over from an earlier
        // instance.
        mode = MODE_NORMAL;
    }

    public final void bindViews(View root) {
        ListView listView = (ListView) root.findViewById(R.id.net_media_listview_id);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnCreateContextMenuListener(this);
    }

    public final void setActionButton(ImageButton button) {
        actionButton = button;
    }

    /**
     * Called by CollectListCallback after each load; it also puts the edit icon back.
     */
    final void setActionButtonEnabled() {
        if (actionButton != null) {
            actionButton.setImageResource(R.drawable.icon_edit);
            actionButton.setClickable(true);
        }
    }

    public final void registerBus() {
        SelveVelApp.getInstance().addListener(this);
    }

    public final void unregisterBus() {
        SelveVelApp.getInstance().removeListener(this);
    }

    public final void startLoading() {
        if (loader != null)
            loader.setListener(this);
    }

    public static void reset() {
    }

    /**
     * Loads the collection; CollectListCallback fills the list and enables the edit button.
     */
    public final void refreshList() {
        loader.onListLoaded(new CollectListCallback(this));
    }

    public final void toggleEditMode() {
        // The deletion runs on the way out of edit mode, before mode flips, while the adapter
        // still holds the checks.
        if (mode == MODE_EDIT) {
            removeChecked();
        }
        mode = mode == MODE_NORMAL ? MODE_EDIT : MODE_NORMAL;
        // The adapter gets the new mode and is redrawn, so the rows reflect it at once.
        adapter.setSelectionMode(mode == MODE_EDIT);
        adapter.notifyDataSetChanged();
        // In edit mode the button shows the check icon, and the next press applies the deletions;
        // otherwise it shows the edit icon.
        if (actionButton != null)
            actionButton.setImageResource(mode == MODE_EDIT ? R.drawable.btn_check_icon : R.drawable.icon_edit);
    }

    private void removeChecked() {
        // Walks the rows by index and pairs each one with its entry in getSelectedItems. A checked
        // row is deleted through the loader with a fresh AsyncResult whose outcome is not read,
        // and every other row is kept in order. For rows A, B, C with only B checked, B is deleted
        // and the list becomes A, C.
        List<NetworkItem> items = adapter.getItems();
        if (items != null) {
            List<NetworkItem> kept = new ArrayList<NetworkItem>();
            for (int i = 0; i < items.size(); i++) {
                if (Boolean.TRUE.equals(adapter.getSelectedItems().get(i)))
                    loader.onNodeDeleted(new AsyncResult<Boolean>(), items.get(i));
                else
                    kept.add(items.get(i));
            }
            // The list is replaced by the kept rows in one call, rather than removing rows while
            // iterating over them.
            adapter.setItems(kept, false);
        }
        // The checks are cleared even when there are no items, so the next edit session starts
        // with nothing checked.
        adapter.clearSelection2();
    }

    /**
     * Plays the entry by its address, as a channel program is played.
     */
    public final void openItem(int position) {
        // position indexes the adapter's items directly, so it must be a row index within that
        // list.
        NetworkItem item = adapter.getItems().get(position);
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("video.path.extra", item.getLocalPath());
        intent.putExtra("video.play.name", item.getTitle());
        intent.putExtra("video.play.type", 0);
        activity.startActivity(intent);
    }

    /**
     * In edit mode a tap checks or unchecks the row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == MODE_EDIT) {
            // A row with no selection entry counts as unchecked, so the first tap checks it; the
            // redraw shows the new state.
            adapter.setSelected(position, !Boolean.TRUE.equals(adapter.getSelectedItems().get(position)));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // In edit mode the menu stays empty, so playback is offered only in normal mode.
        if (mode == MODE_NORMAL)
            menu.add(0, R.id.item_play, 0, R.string.play);
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void handleError(Exception e) {
    }
}
