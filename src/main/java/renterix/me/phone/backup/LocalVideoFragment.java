/*
 * Manages a list of video files from a storage folder: loading it through the LocalManagerThread
 * loader, playing entries, deleting or encrypting single entries from a context menu, and deleting
 * many at once in edit mode. Each loader request carries an AsyncResult subclass that writes back
 * into adapter, videoCount or the shared item list. That list is the main shared state: tasks,
 * dialog listeners and onResult change it and then call notifyDataSetChanged. bindViews must run
 * before the view-touching methods, and register or unregister add or remove this object in
 * SelveVelApp's listeners.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.VideoPlayerActivity;
import renterix.me.phone.adapter.MediaFileAdapter;
import renterix.me.phone.adapter.MediaFileHolder;
import renterix.me.phone.dialog.OnConfirmListener;
import renterix.me.phone.dialog.SetPasswordDialog;
import renterix.me.phone.dialog.TwoButtonDialog;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

/**
 * Shows local videos on sdcard
 */
public class LocalVideoFragment extends BaseListController implements
        View.OnClickListener, View.OnCreateContextMenuListener,
        AdapterView.OnItemClickListener, ImageCallback, OnConfirmListener, ResultListener {
    private static final String TAG = LocalVideoFragment.class.getSimpleName();

    /**
     * Package-visible so that LoadVideosTask2 can attach the adapter to it after a load.
     */
    ListView listView;
    private LinearLayout bottomBar;
    private ImageButton selectButton;
    private ImageButton moreButton;

    private MenuItem menuItem;

    /**
     * Entry count after the last load or delete; finishWithResult returns it to the caller.
     */
    public int videoCount;

    /**
     * True from loadDirectory until LoadVideosTask2 runs. setMenuItem uses it to restart the
     * spinner, and finishWithResult skips setting a result while it is set.
     */
    boolean loading = false;

    // Video selection states
    public static int MODE_NORMAL = 0;
    public static int MODE_EDIT = 1;

    /**
     * Changed by toggleEditMode and reset to MODE_NORMAL by deleteSelected when the list empties;
     * onItemClick and onCreateContextMenu branch on it.
     */
    public int mode = MODE_NORMAL;

    /* Currently browsed folder */
    private String directory;
    /**
     * Checked before each selected entry in deleteSelected's loop; false stops the batch early.
     */
    public boolean keepDeleting = true;
    /**
     * True only while deleteSelected runs.
     */
    public boolean batchDeleting = false;

    /**
     * Holds the displayed VideoItem list; the task and listener classes reach it directly to
     * refresh after edits.
     */
    final MediaFileAdapter adapter;
    /**
     * Also given to the adapter through setLoader, and used by the listener classes to send their
     * deletes.
     */
    final MovieCallback loader;

    public LocalVideoFragment(Activity activity, Handler handler) {
        super(activity, handler);
        // The same loader instance is handed to the adapter below, so the adapter and the fragment
        // share one loader.
        loader = LocalManagerThread.obtainLocalFiles(this.activity, this);
        adapter = new MediaFileAdapter(this.activity);
        adapter.setLoader(loader);
        mode = MODE_NORMAL;
    }

    /**
     * Must run before toggleEditMode, edit-mode taps and any load completion, because those use
     * the views found here without null checks.
     */
    public final void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.type_video_list);
        // loadingView, progressBar and contentView come from BaseListController; loadingView and
        // progressBar refer to the same layout.
        loadingView = progressBar = (LinearLayout) view.findViewById(R.id.loading);
        contentView = (LinearLayout) view.findViewById(R.id.content);

        // Delete bar
        bottomBar = (LinearLayout) view.findViewById(R.id.video_edit_layout);
        moreButton = (ImageButton) view.findViewById(R.id.mask_selection_cu);
        selectButton = (ImageButton) view.findViewById(R.id.mask_selection_al);
        // The tag controls onClick: "All" selects every item and "Cancel" clears the selection;
        // updateSelectButton switches it.
        selectButton.setTag("All");
        moreButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);

        if (adapter != null) {
            adapter.setListView(listView);
        }
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);
        listView.setOnCreateContextMenuListener(this);
    }

    public final void register() {
        // Register own listeners
        SelveVelApp.getInstance().addListener(this);
    }

    public final void addLoadListener() {
        if (loader != null)
            loader.setListener(this);
    }

    public static void release() {
    }

    public final void unregister() {
        SelveVelApp.getInstance().removeListener(this);
    }

    /**
     * If a load is already running when the menu item arrives, the spinner starts now, because
     * showLoading does nothing while menuItem is null.
     */
    public final void setMenuItem(MenuItem item) {
        this.menuItem = item;
        if (loading) {
            showLoading();
        }
    }

    /**
     * Replaces the menu item's action view with a refresh image that rotates endlessly until
     * hideLoading clears it; it does nothing while menuItem is null.
     */
    private void showLoading() {
        if (menuItem != null) {
            ImageView iv = (ImageView) activity.getLayoutInflater().inflate(
                    R.layout.action_item, null);
            iv.setImageResource(R.drawable.refresh_anim);
            menuItem.setActionView(iv);
            Animation rotateAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.loading_rotate);
            rotateAnim.setRepeatMode(Animation.RESTART);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotateAnim);
        }
    }

    /**
     * The two null checks make this a no-op before setMenuItem or when no action view is set.
     */
    public final void hideLoading() {
        if (menuItem != null) {
            View actionView = menuItem.getActionView();
            if (actionView != null) {
                actionView.clearAnimation();
                menuItem.setActionView(null);
            }
        }
    }

    /**
     * directory is stored only when storage is mounted, so an attempt while unmounted keeps the
     * previous folder for later reloads from onResult.
     */
    public final void loadDirectory(String directory) {

        if (StorageUtils.isMounted()) {
            this.directory = directory;
            loading = true;
            showLoading();
            loader.onMoviesInPath(new LoadVideosTask2(this), directory);
        } else {
            showMessage(activity.getString(R.string.sd_card_unmounted), 3,
                    R.drawable.sdcard_no_20px);
        }
    }

    @Override
    public final void handleError(Exception e) {
        // Only NoSdCardException produces a message; other loader errors are dropped.
        if (e instanceof NoSdCardException)
            showMessage(activity.getString(R.string.sd_card_unmounted), 3,
                    R.drawable.sdcard_no_20px);
    }

    /**
     * In edit mode a tap toggles the row's checkbox and records the choice in the adapter.
     * Otherwise it plays the file, or offers to delete the entry if the file is missing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (mode == MODE_EDIT) {
            // Relies on the row view's tag being a MediaFileHolder.
            MediaFileHolder holder = (MediaFileHolder) v.getTag();
            CheckBox checkBox = holder.checkBox;
            checkBox.toggle();
            adapter.setSelected(position, checkBox.isChecked());

            // Enables the delete button when anything is selected, and switches the select button
            // to Cancel once every item is selected.
            updateSelectAllButton(adapter.hasSelection());
            updateSelectButton(adapter.isAllSelected());
        } else {
            List<VideoItem> items = adapter.getItems();
            VideoItem video = items.get(position);
            String path = video.getArtwork().getPath();
            int totalsize = items.size();

            // check if path exists
            File file = new File(path);
            if (!file.exists()) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(R.string.video_not_exist)
                        .setPositiveButton(R.string.dialog_delete, new ItemDeleteListener(this, items, video, path))
                        .setNegativeButton(R.string.dialog_cancel, new ItemCancelListener(this))
                        .create();
                dialog.show();
            } else {
                String name = video.getTitle();

                // Play video
                Intent intent = new Intent(activity,
                        VideoPlayerActivity.class);

                // position is zero-based. For example, tapping the third of ten rows sends
                // video.position 2 and video.list.totalsize 10, and video.play.type is always 0
                // from here.
                Bundle args = new Bundle();
                args.putString("video.path.extra", path);
                args.putString("video.play.name", name);
                args.putInt("video.position", position);
                args.putInt("video.list.totalsize", totalsize);
                args.putInt("video.play.type", 0);

                intent.putExtras(args);
                activity.startActivity(intent);
                // After the player starts, the same list that position indexes is handed to
                // SelveVelApp.
                if (adapter != null) {
                    List<VideoItem> items2 = adapter.getItems();
                    SelveVelApp.getInstance().setMediaItems(items2);
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Items are offered only when Config2.version is 1 and edit mode is off; otherwise the
        // menu stays empty.
        if (Config2.version == 1) {
            if (mode == MODE_NORMAL) {
                // encrypt or delete the current item
                menu.add(0, R.id.local_video_list_encrypt, 0, R.string.encrypt_current);
                menu.add(0, R.id.local_video_list_delete, 0, R.string.delete_current);
            }
        }
    }

    /**
     * Resolves the long-pressed row through the AdapterContextMenuInfo position into the adapter's
     * list. It returns true on every path, including unknown item ids.
     */
    public final boolean onContextMenuAction(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        int position = info.position;

        List<VideoItem> items = adapter.getItems();
        final VideoItem video = items.get(position);
        String videoPath = video.getArtwork().getPath();

        switch (item.getItemId()) {
            case R.id.local_video_list_delete:
                // Logs an analytics event, then deletes the file through both the loader (with a
                // plain AsyncResult) and MediaUtils, and removes the row at once without waiting
                // for the loader.
                MobclickAgent.onEvent(activity, "Video_delete");
                deleteFile(videoPath);
                MediaUtils.deleteFile(videoPath);

                items.remove(video);
                adapter.notifyDataSetChanged();
                // Keeps the count that finishWithResult reports in step with the shortened list.
                videoCount = items == null ? 0 : items.size();
                if (items == null || items.size() == 0) {
                    showMessage(activity.getString(R.string.no_video), 3,
                            R.drawable.no_video_20px);
                }
                break;

            case R.id.local_video_list_encrypt:
                // An empty stored password (the default when none is saved) leads to
                // SetPasswordDialog, which receives this fragment and the row position;
                // onConfirm(position) then continues with deleteAt.
                String password = Prefs.getString(
                        "encryption_password", "");

                // checking path exists
                File file = new File(videoPath);
                // A missing file is not encrypted; a dialog instead offers to remove the entry,
                // and the early return skips the password step.
                if (!file.exists()) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(R.string.video_not_exist)
                            .setPositiveButton(R.string.dialog_delete, new ContextDeleteListener(this, items, video, videoPath))
                            .setNegativeButton(R.string.dialog_cancel, new ContextCancelListener(this))
                            .create();
                    dialog.show();
                    return true;
                }

                if (TextUtils.isEmpty(password)) {
                    SetPasswordDialog passwordDialog = new SetPasswordDialog(
                            activity, this, R.string.set_encryption_password);
                    passwordDialog.setSelectedIndex(position);
                    passwordDialog.show();
                } else {
                    // With a password already set, encryption for this position starts right away.
                    deleteAt(position);
                }
            // The encrypt case falls through into this empty default, so it ends the same way as a
            // break.
            default:
        }
        return true;
    }

    // Encrypts the video at the given position
    private void deleteAt(int position) {
        // A position of -1 does nothing.
        if (position != -1) {
            List<VideoItem> items = adapter.getItems();
            VideoItem video = (VideoItem) items.get(position);
            // The loader receives the item's runtime and file path. SingleDeleteTask keeps the
            // list and the index, and removes that index only if the loader returns true.
            loader.onCategoryChecked(new SingleDeleteTask(this, items, position),
                    video.getRuntime(),
                    video.getArtwork().getPath());
        }
    }

    private void deleteFile(String path) {
        // Passes a plain AsyncResult rather than one of the task classes, so no list update
        // follows from here; callers remove the row themselves.
        loader.onMovieDeleted(new AsyncResult<Boolean>(), path);
    }

    @Override
    public final void onResult(Result result) {
        // Every key branch except refresh.poster also requires Config2.version to be 1.
        String key = result.getKey();
        if ("refresh.sdcard.mount".equals(key)
                && Config2.version == 1) {
            // Reloads the folder that loadDirectory last stored; directory is null here if none
            // was stored yet.
            loadDirectory(directory);
            Logger.info(TAG, "action ACTION_MEDIA_MOUNTED");
        } else if ("refresh.sdcard.unmount".equals(key)
                && Config2.version == 1) {
            // The unmount key alone is not enough; the list is cleared only if storage actually
            // reports unmounted.
            if (!StorageUtils.isMounted()) {
                if (adapter != null) {
                    adapter.clearItems();
                }
                showMessage(activity.getString(R.string.sd_card_unmounted), 3,
                        R.drawable.sdcard_no_20px);
            }
            Logger.info(TAG, "action ACTION_UNMEDIA_MOUNTED");
        } else if ("refresh.poster".equals(result.getKey())) {
            adapter.notifyDataSetChanged();
        } else if ("refresh.video.thumbnail".equals(result.getKey())
                && Config2.version == 1) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // 下载完成刷新列表,但前提是该目录被浏览且在当前显示
        else if ("refresh.download.video".equals(result.getKey())
                && Config2.version == 1) {
            String downloadPath = Prefs.getString("downloads",
                    null);
            // The downloads path from Prefs is mapped through the host provider, and the new
            // VideoItem is added only when the result equals the folder currently shown.
            String rootDir = ProviderFactory.getHostProvider(activity)
                    .getSubPath(downloadPath);
            if (((directory != null && directory.equals(rootDir)))) {
                final VideoItem archive = (VideoItem) result.getValue();
                if (archive != null) {
                    // If no list was loaded yet, a one-item list is created and set with true,
                    // unlike the false that LoadVideosTask2 passes.
                    if (adapter.getItems() == null) {
                        List<VideoItem> list = new ArrayList<VideoItem>();
                        list.add(archive);
                        adapter.setItems(list, true);
                    } else {
                        adapter.getItems().add(archive);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("refresh.search.delete".equals(result.getKey())
                && Config2.version == 1) {
            VideoItem item = (VideoItem) result.getValue();
            List<VideoItem> videoItems = null;
            if (adapter != null) {
                videoItems = adapter.getItems();
            }
            if (videoItems != null && item != null) {
                // List.remove(Object) matches by equals, so this relies on VideoItem equality
                // between the search result and the listed item.
                videoItems.remove(item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches between normal and edit mode. Leaving edit mode clears all selections and resets
     * the select button to All. The bottom bar is visible only in edit mode, and the delete button
     * state is recomputed from the adapter.
     */
    public final void toggleEditMode() {
        mode = mode == MODE_NORMAL ? MODE_EDIT : MODE_NORMAL;
        if (adapter != null) {
            adapter.setSelectionMode(mode == MODE_NORMAL ? false : true);
            if (mode == MODE_NORMAL) {
                adapter.clearSelection2();
                updateSelectButton(false);
            }
            adapter.notifyDataSetChanged();
        }
        bottomBar.setVisibility(mode == MODE_NORMAL ? View.GONE : View.VISIBLE);
        updateSelectAllButton(adapter.hasSelection());
    }

    public final boolean isEditMode() {
        return mode == MODE_EDIT;
    }

    @Override
    public final void onScrolled(int selection) {
    }

    @Override
    public void onClick(View v) {
        List<VideoItem> items;
        switch (v.getId()) {
            // The tag set by updateSelectButton picks the state, and every index from 0 to size-1
            // is set to it. With any other tag, all items are deselected.
            case R.id.mask_selection_al:
                if (adapter != null) {
                    items = adapter.getItems();
                    // With no list loaded yet there is nothing to select.
                    if (items == null) {
                        return;
                    }
                    String tag = (String) v.getTag();
                    boolean selected = false;
                    if ("All".equals(tag)) {
                        selected = true;
                        updateSelectButton(true);
                        updateSelectAllButton(true);
                    } else if ("Cancel".equals(tag)) {
                        selected = false;
                        updateSelectButton(false);
                        updateSelectAllButton(false);
                    }
                    for (int i = 0; i < items.size(); i++) {
                        adapter.setSelected(i, selected);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.mask_selection_cu:
                // The delete button only opens a confirmation; BatchDeleteListener calls
                // deleteSelected after the user confirms.
                TwoButtonDialog dialog = new TwoButtonDialog(activity,
                        new BatchDeleteListener(this));
                dialog.showMessage(R.string.video_delete_multi);
                break;

            default:
                break;
        }
    }

    /**
     * Deletes every selected file, removes its row, then clears the selection. Selection indices
     * refer to positions before any removal, so they are resolved against tempList, a copy taken
     * first. For example, with rows A, B and C and indices 0 and 2 selected, removing A leaves
     * items as [B, C], where index 2 no longer exists, but tempList still maps 2 to C.
     */
    public final void deleteSelected() {
        final LocalVideoFragment owner = this;
        final MediaFileAdapter adapter = owner.adapter;

        owner.showProgress();

        owner.batchDeleting = true;

        Map<Integer, Boolean> map = adapter.getSelectedItems();
        List<VideoItem> items = adapter.getItems();

        List<Object> tempList = new ArrayList<Object>();
        tempList.addAll(items);
        for (int i : map.keySet()) {
            // If keepDeleting is false, the loop stops, but the selection is still cleared and the
            // content shown afterwards.
            if (!owner.keepDeleting) {
                break;
            }
            // Entries mapped to false are skipped.
            if (map.get(i)) {
                VideoItem video = (VideoItem) tempList.get(i);
                String videoPath = video.getArtwork().getPath();
                owner.deleteFile(videoPath);
                MediaUtils.deleteFile(videoPath);
                items.remove(video);
                adapter.notifyDataSetChanged();
            }
        }
        adapter.clearSelection2();

        owner.videoCount = items == null ? 0 : items.size();

        owner.batchDeleting = false;
        owner.showContent();

        // When nothing is left, edit mode is exited directly by setting mode, hiding the bar and
        // turning off selection mode, without calling toggleEditMode.
        if (items == null || items.size() == 0) {
            owner.showMessage(activity.getString(R.string.no_video), 3,
                    R.drawable.no_video_20px);
            owner.mode = MODE_NORMAL;
            owner.bottomBar.setVisibility(View.GONE);
            adapter.setSelectionMode(false);
        }
    }

    /**
     * Drives moreButton, the delete button: it is enabled only while something is selected, and
     * its image changes to match.
     */
    private void updateSelectAllButton(boolean hasSelection) {
        moreButton.setEnabled(hasSelection);
        moreButton.setImageResource(hasSelection ? R.drawable.mask_all_no
                : R.drawable.mask_all);
    }

    /**
     * Sets the select button's image and its tag together, because onClick decides by the tag.
     */
    private void updateSelectButton(boolean hasSelection) {
        selectButton
                .setImageResource(hasSelection ? R.drawable.mask_all_ok
                        : R.drawable.mask_all_al);
        selectButton.setTag(hasSelection ? "Cancel" : "All");
    }

    public final void finishWithResult() {
        // Result code 3 with the count and folder is set only when no load is running; otherwise
        // the activity finishes without a result set here.
        if (!loading) {
            int type_count = videoCount;

            Intent intent = new Intent();
            intent.putExtra("type.extra.count", type_count);
            intent.putExtra("type.extra.directory", directory);
            activity.setResult(3, intent);
        }
        activity.finish();
    }

    /**
     * Continues the encrypt action for position through deleteAt, using the row position given to
     * SetPasswordDialog.
     */
    @Override
    public final void onConfirm(int position) {
        deleteAt(position);
    }
}
