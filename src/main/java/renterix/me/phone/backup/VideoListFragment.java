/*
 * Drives a pull-to-refresh list of video directories. It starts media scans by sending intents to
 * MediaScanService and loads stored directories through the loader. Keyed Result objects arriving
 * in onResult are merged into the PathInfoAdapter. Asynchronous answers come back through small
 * AsyncResult subclasses (DirectoryLoadTask, SearchResultTask, UpdateListTask, ShowEmptyTask,
 * AddVideosTask), which write into this object's package-visible fields. initViews must run before
 * anything touches listView. registerListener and resumeScan bind the callbacks, and
 * unregisterListener unbinds them.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renterix.me.lib.async.LocalManagerThread;
import renterix.me.lib.async.MediaManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.error.NoSdCardException;
import renterix.me.lib.model.Directory;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.FileCallback;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.task.FolderScanTask;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.adapter.PathInfoAdapter;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;
import renterix.me.phone.service.MediaScanService;
import renterix.me.phone.view.PullToRefreshListView;

/**
 * 描述了扫描、监听、点击、长按等一系列动作
 * 响应Fragments的各种UI操作回调
 */
public class VideoListFragment extends BaseListController implements View.OnCreateContextMenuListener,
        AdapterView.OnItemClickListener, ImageCallback, ResultListener {
    /**
     * Log tag, also used by DirectoryLoadTask.
     */
    static final String TAG = VideoListFragment.class.getSimpleName();
    /**
     * Package-visible so helper tasks can reach it; it stays null until initViews, which is why
     * several methods check it first.
     */
    PullToRefreshListView listView;
    /**
     * Read from the FirstStartVideo preference in scanVideos, which clears that preference
     * straight after reading it.
     */
    private boolean firstStart;
    private SharedPreferences preferences;
    private boolean scanning;
    private String scanPath;
    /**
     * Starts false and is set true only in updatePaths when a path list is non-empty; nothing in
     * this class sets it back, and UpdateListTask passes it as the scan flag.
     */
    boolean hasData;
    /**
     * True between resumeScan and pauseScan; slideOutList plays the slide animation only while it
     * is false.
     */
    private boolean visible;
    /**
     * A DirectoryLoadTask created in the constructor and reused by every loadDirectories call.
     */
    private AsyncResult<List<Directory>> videoCallback;

    /**
     * One SearchResultTask reused by every reloadList call.
     */
    private final AsyncResult<List<String>> directoryCallback = new SearchResultTask(this);
    /**
     * Starts true; SetFlagTask overwrites it, and AddVideosTask stops when it is false.
     */
    boolean active;
    /**
     * Obtained once in the constructor with this object as callback; resumeScan rebinds it and
     * unregisterListener unbinds it, as with scanner.
     */
    final MovieCallback loader;
    private final FileCallback scanner;
    /**
     * Created in the constructor and never replaced, so every helper task works on the same
     * adapter.
     */
    public final PathInfoAdapter adapter;

    public VideoListFragment(Activity activity, Handler handler) {
        super(activity, handler);
        scanning = false;
        hasData = false;
        active = true;
        visible = false;
        loader = LocalManagerThread.obtainLocalFiles(activity, this);
        scanner = MediaManagerThread.getManager(activity, this);
        adapter = new PathInfoAdapter(activity);

        videoCallback = new DirectoryLoadTask(this);

    }

    public final void initViews(final View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.list);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(true);

        loadingView = (LinearLayout) root.findViewById(R.id.loading_wrap);
        contentView = (LinearLayout) root.findViewById(R.id.list_wrap);


        // Attached once here; DirectoryLoadTask and UpdateListTask call setItems and set the
        // adapter on the list again.
        listView.setAdapter(adapter);
        listView.setOnCreateContextMenuListener(this);
        listView.setVerticalScrollBarEnabled(false);
        // onItemClick ignores position 0 and reads item p - 1 for position p.
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(new PullRefreshListener(this));
        listView.setTipText(R.string.refresh_tip);
    }


    /*注册结果监听*/
    public final void registerListener() {
        // Adds this object to the app-wide listener set so onResult receives keyed results;
        // unregisterListener removes it again.
        SelveVelApp.getInstance().addListener(this);
    }

    /*绑定scanner,loader监听*/
    public final void resumeScan() {
        // Marks the list as on screen before rebinding, so from now on slideOutList only completes
        // the refresh header.
        visible = true;
        if (scanner != null) {
            scanner.setListener(this);
        }
        if (loader != null) {
            loader.setListener(this);
        }
    }

    public final void pauseScan() {
        visible = false;
    }

    /*解绑scanner,loader监听*/
    public final void unregisterListener() {
        if (scanner != null) {
            scanner.setListener((ImageCallback) null);
        }
        if (loader != null) {
            loader.setListener((ImageCallback) null);
        }
        SelveVelApp.getInstance().removeListener(this);
    }

    /*路径变化后刷新列表并扫描新路径*/
    public final void updatePaths(List<String> newPaths, List<String> removedPaths) {
        // && binds tighter than ||, so this runs when either list is non-empty: new [] with
        // removed ["/x"] still qualifies.
        if (newPaths != null && newPaths.size() > 0 || removedPaths != null && removedPaths.size() > 0) {
            hasData = true;
            hideLoading();
            if (listView != null) {
                listView.setRefreshing();
            }
        }
        // With hasData true and FolderScanTask.state equal to 1, the scan service receives the
        // action.video.puse intent before the loader is asked to update.
        if (hasData && FolderScanTask.state == 1) {
            Intent mediaService = new Intent(activity, MediaScanService.class);
            mediaService.setAction("action.video.puse");
            activity.startService(mediaService);
        }
        if (loader != null) {
            // The removed paths go to the loader now; the new paths travel in UpdateListTask,
            // which scans them once the loader answers.
            loader.onPathsRemoved(new UpdateListTask(this, newPaths), removedPaths);
        }
    }

    private void loadDirectories(boolean goFirst) {
        // With goFirst true the content view is shown before loading; either way DirectoryLoadTask
        // fills the list.
        if (goFirst) {
            showContent();
        }
        loader.onMoviesFiltered(videoCallback, goFirst);
    }

    /*停止头部下拉刷新*/
    public final void stopRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /*初始开启ScanService扫描视频*/
    public final void scanVideos() {
        // Without mounted storage nothing is scanned or loaded, and only the no-SD-card message
        // appears.
        if (StorageUtils.isMounted()) {
            scanPath = MediaUtils.getExternalStoragePath();
            preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            firstStart = preferences.getBoolean("FirstStartVideo", true);
            // Cleared with commit right after reading, so only the first call takes the scan
            // branch: that call reads the default true, and every later call reads false and just
            // loads directories.
            preferences.edit().putBoolean("FirstStartVideo", false).commit();
            Logger.info(TAG, "isFirstStart" + firstStart);
            if (firstStart) {
                List<File> storageList = MediaUtils.getStorageVolumes(activity);
                Logger.info(TAG, "scan video" + scanPath);
                // The refresh header is shown only when Config2.version is 1 and initViews has
                // run.
                if ((Config2.version == 1) && (listView != null)) {
                    listView.setRefreshing();
                }
                scanning = true;

                // Each path is handed to scanner.onPathResolved with a plain AsyncResult, so its
                // answer is not used here.
                scanner.onPathResolved(new AsyncResult<String>(), scanPath, 0);
                List<String> scanPaths = new ArrayList<String>();
                scanPaths.add(scanPath);
                if (storageList != null) {
                    for (int i = 0; i < storageList.size(); i++) {
                        String path = storageList.get(i).getAbsolutePath();
                        scanPaths.add(path);
                        scanner.onPathResolved(new AsyncResult<String>(), path, 0);
                    }
                }
                // Starts a background scan (videotag true) of the external storage path followed
                // by every storage volume.
                scanPaths(scanPaths, true, true);
            } else {
                scanning = false;
                // Not the first start: stored directories are loaded, and the content view is
                // shown first unless FolderScanTask.state is 1.
                loadDirectories(FolderScanTask.state != 1);
            }
        } else {
            showMessage(activity.getString(R.string.no_sdcard), 3, R.drawable.toast_error);
        }
    }

    /*取消扫描*/
    public final void cancelScan() {
        // The pause intent is sent only when FolderScanTask.state is 1, but the loader is told to
        // finish in every case, and ShowEmptyTask then clears the list.
        if (FolderScanTask.state == 1) {
            Intent mediaService = new Intent(activity, MediaScanService.class);
            mediaService.setAction("action.video.puse");
            activity.startService(mediaService);
        }
        loader.onMovieDone(new ShowEmptyTask(this));
    }

    public final void updateVideo(Directory item) {
        if (adapter == null) {
            return;
        }
        List<Directory> items = adapter.getItems();

        if (items != null) {
            // The item's id serves as its count: an id of 0 removes the matching entry, and any
            // other id overwrites the stored entry's id, e.g. 7 replaces 3.
            int total = item.getId();
            // indexOf matches with Directory.equals; an item not in the list changes nothing.
            int index = items.indexOf(item);
            if (index != -1) {
                if (total == 0 && index != -1) {
                    items.remove(index);
                } else {
                    items.get(index).setId(total);
                }
                adapter.setItems(items, true);
            }
        }

        // Read again after the update, so removing the last entry leads to the no-files message.
        items = adapter.getItems();

        if (items == null || items.size() == 0) {
            showMessage(activity.getString(R.string.file_none), 3, R.drawable.videos);
        }
    }

    private void sortVideos(List<Directory> items) {
        if (items != null) {
            // Sorts in place by name; a null list is ignored.
            Collections.sort(items, new TitleComparator(this));
        }
    }

    public final void scanPaths(List<String> list, boolean scan, boolean background) {

        // With storage mounted and scan false nothing happens; with storage unmounted the list
        // slides out and the message shows, whatever scan is.
        if (StorageUtils.isMounted()) {
            if (scan) {
                Intent mediaService = new Intent(activity, MediaScanService.class);
                mediaService.setAction("action.video");
                // The background flag becomes the videotag extra: SearchResultTask and
                // UpdateListTask pass false, and scanVideos passes true.
                mediaService.putExtra("videotag", background);
                // Copied because putStringArrayListExtra takes an ArrayList, not any List.
                mediaService.putStringArrayListExtra("action.entry", new ArrayList<String>(list));
                activity.startService(mediaService);
            }
        } else {
            slideOutList();
            showMessage(activity.getString(R.string.no_sdcard), 3, R.drawable.toast_error);
        }
    }

    /*重新获取路径并扫描*/
    public final void reloadList() {
        // Ignored while FolderScanTask.state is 1; otherwise the file names arrive in
        // SearchResultTask, which starts the scan.
        if (FolderScanTask.state != 1) {
            if (StorageUtils.isMounted()) {
                scanner.onFileNames(directoryCallback, 0);
            } else {
                showMessage(activity.getString(R.string.no_sdcard), 3, R.drawable.toast_error);
            }
        }
    }

    @Override
    public final void handleError(Exception e) {
        // Only a missing SD card is reported; any other exception is dropped.
        if (e instanceof NoSdCardException) {
            showMessage(activity.getString(R.string.no_sdcard), 3, R.drawable.toast_error);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, and position p maps to item p - 1, e.g. position 3 opens
        // items.get(2).
        if (position != 0) {
            List<Directory> items = adapter.getItems();
            String path = items.get(position - 1).getPath();
            // A path that no longer exists offers removal through RemoveItemListener; the no
            // button does nothing.
            if (!new File(path).exists()) {
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(R.string.remove_file_or_folder)
                        .setPositiveButton(R.string.delete, new RemoveItemListener(this, path, items))
                        .setNegativeButton(R.string.no, new NoopClickListener(this)).create().show();
            } else {

                // The name is the text after the last slash: /sdcard/Movies gives Movies, and a
                // path without a slash is used whole.
                int lastIndex = path.lastIndexOf("/");
                String name;
                if (lastIndex != -1) {
                    name = path.substring(lastIndex + 1, path.length());
                } else {
                    name = path;
                }
                Intent intent = new Intent(activity,
                        FragmentManagerActivity.class);
                intent.putExtra("type.extra", 5);
                intent.putExtra("type.extra.directory",
                        path);
                intent.putExtra("type.extra.name ", name);
                // Opens FragmentManagerActivity with type 5 and request code 3.
                activity.startActivityForResult(intent, 3);
            }
        }
    }

    /*处理刷新结果*/
    @Override
    public final void onResult(Result result) {
        String key = result.getKey();
        // Each branch handles one key, and unknown keys are ignored.
        if ("refresh.sdcard.mount".equals(key)) {
            scanVideos();
            Logger.info(TAG, "action ACTION_MEDIA_MOUNTED");
        } else if ("refresh.sdcard.unmount".equals(key)) {
            // Acts only if storage is unmounted at this moment, so an unmount result that arrives
            // after a remount leaves the list alone.
            if (!StorageUtils.isMounted()) {
                if (adapter != null) {
                    adapter.clearItems();
                }
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                showMessage(activity.getString(R.string.no_sdcard), 3, R.drawable.toast_error);
            }
            Logger.info(TAG, "action ACTION_UNMEDIA_MOUNTED");
        } else if ("refresh.download.video.path".equals(result.getKey())) {

            String path = (String) result.getValue();
            // A downloaded file counts as one video in its folder: an existing entry goes from,
            // say, 4 to 5, and a new folder is added with 1.
            final Directory line = new Directory(1,
                    path);
            hideLoading();
            List<Directory> infos = adapter.getItems();
            if (infos != null) {
                if (infos.contains(line)) {
                    int index = infos.indexOf(line);
                    int count = infos.get(index).getId();
                    infos.get(index).setId(count + 1);
                } else {
                    infos.add(line);
                }
            } else {
                infos = new ArrayList<Directory>();
                infos.add(line);

            }
            // Sorted before being handed back, so the list stays in name order after inserts.
            sortVideos(infos);
            adapter.setItems(infos, true);


        } else if ("refresh.scan.video.data".equals(result.getKey())) {

            Directory directory = (Directory) result.getValue();
            if (directory != null) {
                List<Directory> value = adapter.getItems();
                if (value != null) {
                    // An entry already present takes the scanned total, or is removed at 0; an
                    // absent directory is added even when its total is 0.
                    if (value.contains(directory)) {
                        int total = directory.getId();
                        int index = value.indexOf(directory);
                        if (total == 0) {
                            value.remove(index);
                        } else {
                            value.get(index).setId(total);
                            Logger.info(TAG, "onCancelled total" + String.valueOf(total));
                        }
                    } else {
                        value.add(directory);
                    }
                } else {
                    value = new ArrayList<Directory>();
                    value.add(directory);

                }
                sortVideos(value);
                adapter.setItems(value, true);
                hideLoading();

            }
        } else if ("refresh.scan.video.datas".equals(result.getKey())) {
            List<Directory> directories = (List<Directory>) result.getValue();
            scanning = false;
            // A null or empty final list keeps the current items, so the check below depends on
            // what the adapter already held.
            if (directories != null && directories.size() != 0) {
                sortVideos(directories);
                adapter.setItems(directories, true);
            }
            List<Directory> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                hideLoading();
            } else {
                showMessage(activity.getString(R.string.file_none), 3, R.drawable.videos);
            }
            // Runs after every final result, whether or not anything was found.
            slideOutList();
        } else if ("refresh.search.delete".equals(result.getKey())) {
            // Rebinds the callbacks and reloads stored directories without first showing the
            // content view.
            resumeScan();
            loadDirectories(false);
        }
    }

    public final void checkVideo(String path) {
        // The answer goes to a plain AsyncResult and is not read here.
        loader.onMovieChecked(new AsyncResult<Boolean>(), path);
    }

    @Override
    public final void onScrolled(int position) {

    }

    public final void removeVideo(final String path) {
        // Lists the videos under the path through ListPathTask, then checks the path the same way
        // checkVideo does.
        loader.onMoviesInPath(new ListPathTask(this), path);
        loader.onMovieChecked(new AsyncResult<Boolean>(), path);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // Adds two entries, with the ids in_encryption_list_id and menu_delete_id.
        menu.add(0, R.id.in_encryption_list_id, 0, R.string.player_scan);
        menu.add(0, R.id.menu_delete_id, 0, R.string.remove);
    }

    private void slideOutList() {
        // While off screen, the slide animation is posted to the handler; while on screen, only
        // the refresh header is completed.
        if (!visible) {
            handler.post(new SlideOutTask(this));
        } else {
            listView.onRefreshComplete();
        }
    }

    public final void fetchVideos(String path) {
        // AddVideosTask walks the returned videos and stops early once active turns false.
        loader.onMoviesInPath(new AddVideosTask(this), path);
    }
}
