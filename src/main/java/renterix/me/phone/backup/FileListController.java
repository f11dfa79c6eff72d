/*
 * Drives a folder browser in a ListView. bindListView attaches the list and its listeners,
 * setSourceType builds the adapter, and showFiles lists the storage volumes plus the external
 * storage root as the top level. loadDirectory and goBack move down and up through folders by
 * handing callbacks to the loader obtained from MediaManagerThread, and those callbacks hold this
 * controller. goBack pops the saved scroll state from the two stacks and sets busy to true when it
 * falls back to the storage list. bindListView and setSourceType must run before showFiles, which
 * uses listView and the adapter.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import renterix.me.lib.async.MediaManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.FileCallback;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.FileAdapter;

public class FileListController extends AbstractController implements ImageCallback {//列表，文件夹
	public static final String TAG = FileListController.class.getSimpleName();
    private FileCallback loader; 
    private String rootPath;
    List<String> paths;
    private File currentDir; 
    ListView listView;
    FileAdapter adapter;     
    View headerView;        
    private boolean busy = false;
    private int sourceType;
    /**
     * goBack pops both stacks from the front and uses -1 when a stack is empty.
     */
    LinkedList<Integer> positionStack = new LinkedList<Integer>(), 
                         indexStack = new LinkedList<Integer>();
    /**
     * A value of -1 in savedPosition or savedIndex means there is no position to restore.
     */
    int savedPosition = -1, savedOffset = 0, savedTop = 0, savedIndex = -1;

	public FileListController(Activity activity, Handler handler) {
		super(activity, handler);
		this.loader = MediaManagerThread.getManager(activity, this);
		this.rootPath = MediaUtils.getExternalStoragePath();
	}
	
	
	
	public final void bindListView(ListView listView) {
        this.headerView = activity.getLayoutInflater().inflate(R.layout.list_header_view, null);
        this.listView = listView;
        this.listView.setOnItemClickListener(new FileItemClickListener(this));  //点击文件夹事件
        this.listView.setOnScrollListener(new ScrollPositionListener(this));
    }
	
	public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        // Replaces any previous adapter together with its items.
        this.adapter = new FileAdapter(activity, sourceType);
    }
	
	public final void refresh() {
        loader.onFileNames(new SourceListCallback(this), sourceType);
    }

	public final void loadDirectory(File path) {
		this.currentDir = path;		
		loader.listFiles(new FileListUpdateCallback(this), path);
	}  
    
	public final void showFiles() {
		List<File> list = MediaUtils.getStorageVolumes(activity);
		// When no volume list is available, the result still holds just the root path.
		if (list == null || list.size() == 0) {
			list = new ArrayList<File>();
		}
		list.add(new File(rootPath));
		int v = listView.getHeaderViewsCount();
		// Any header count above zero leads to removing this controller's header view.
		if (v > 0) {
			listView.removeHeaderView(headerView);
		}
		if (adapter != null)
			adapter.setItems(list, false);
		listView.setAdapter(adapter);
	}   
	
	/**
	 * A folder opened from the list starts at its top; only goBack restores a saved position.
	 */
	final void onDirectoryEnter() {
		savedPosition = -1;
		savedIndex = -1;
	}

	/**
	 * Empties the list while the next folder loads.
	 */
	final void hideFiles() {
		if (adapter != null)
			adapter.clearItems();
	}

	public static void onResume() { 
	}
	
	public static void onPause() {
	}
	
	public static void onDestroy() {
	}
	
	public final void goBack() {
        boolean showStorages = false;
        // A folder that is itself the external storage directory or one of the storage volumes
        // counts as top level, so going back from it shows the storage list. Example: from
        // /storage/emulated/0/DCIM the parent /storage/emulated/0 loads, while from a volume root
        // the storage list appears.
        if(currentDir != null){
        	String cpath = currentDir.getAbsolutePath();
        	File storage = MediaUtils.getExternalStorageDir();
        	if(storage != null && storage.getAbsolutePath().equals(cpath)){
        		showStorages = true;
        	}else{
        		List<File> storages = MediaUtils.getStorageVolumes(activity);
        		if(storages != null && storages.size()>0){
        			for(int i=0 ;i<storages.size();i++){
        				if(cpath.equals(storages.get(i).getAbsolutePath())){
        					showStorages = true;
        					break;
        				}
        			}
        		}
        	}
        }
        
        File path = currentDir;
        if (positionStack.size() == 0) {
            savedPosition = -1;
        } else {
            savedPosition = positionStack.removeFirst();
        }
        
        if(indexStack.size() == 0){
            savedIndex = -1;
        }else{
            savedIndex = indexStack.removeFirst();
        }
        
        // A null or missing folder, or one that cannot be entered, also falls back to the storage
        // list and shows a failure toast. A storage root falls back without the toast.
        if (showStorages || path == null || !path.exists() || !path.canExecute()) {
            this.showFiles();
            this.busy = true;
            if(path == null || (!path.exists() || !path.canExecute()))
                Toast.makeText(this.activity, R.string.load_file_list_failure, Toast.LENGTH_LONG).show();
        } else {
        	File parent = path.getParentFile();
            this.loadDirectory(parent);
            this.busy = false;
        }
	}
	
	@Override
	public final void handleError(Exception e) {
	}
	
	public final void reload() {
		loader.onFileNames(new DeleteResultCallback(this), this.sourceType);
	}
	
	public final void cancel(){
		if(loader != null)
			loader.setListener(this);
	}

	public final boolean isBusy() {
		return busy;
	}

	public final void setBusy(boolean busy) {
		this.busy = busy;
	}
	
}
