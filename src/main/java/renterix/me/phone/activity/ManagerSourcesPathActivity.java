/*
 * Starts at the root path "" and lists each folder through the server handler's onItemsByPair,
 * keeping the folders left behind in the parents stack. Opening a folder pushes the current path
 * and loads the new one. Back pops the last parent and loads it, and it ends the screen once the
 * stack is empty. The confirm button refuses the root and otherwise returns currentPath with
 * RESULT_OK.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.async.ServerManagerThread;
import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ItemCallback;
import renterix.me.phone.R;
import renterix.me.phone.adapter.FolderAdapter;

/**
 * Browses the folders of the server passed as "server" and hands the folder shown back as "path"
 * when the title bar's right button is pressed. Back goes up one folder.
 */
public class ManagerSourcesPathActivity extends BaseTitleActivity
		implements ImageCallback, AdapterView.OnItemClickListener {
	private final Handler handler = new Handler();
	/**
	 * A stack of the paths above currentPath; after opening "/a" and then "/a/b" it holds "" and
	 * "/a".
	 */
	private final List<String> parents = new ArrayList<String>();
	private ItemCallback folderLoader;
	private FolderAdapter adapter;
	private TextView pathView;
	private String host;
	/**
	 * The path listed now; it starts as "" and is what the confirm button hands back.
	 */
	private String currentPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_sources_path_activity);
		initTitleBar();
		titleView.setText(R.string.select_sources_path);
		Subtitle server = (Subtitle) getIntent().getSerializableExtra("server");
		// A null host is the chosen server's.
		host = server == null ? null : server.getIp();
		pathView = (TextView) findViewById(R.id.sources_path_tv);
		adapter = new FolderAdapter(this);
		ListView listView = (ListView) findViewById(R.id.sources_path_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		folderLoader = ServerManagerThread.getServerHandler(this, this);
		open("");
	}

	private void open(String path) {
		currentPath = path;
		// The label changes at once, before the folder's contents arrive.
		pathView.setText(path);
		folderLoader.onItemsByPair(new AsyncResult<List<MediaFile2>>() {
			@Override
			public void run() {
				// A null answer shows an empty folder.
				adapter.setItems(value == null ? new ArrayList<MediaFile2>() : value, true);
			}
		}, path, host);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MediaFile2 item = adapter.getItems().get(position);
		// Tapping a file does nothing; only directories open.
		if (item.isDirectory()) {
			parents.add(currentPath);
			open(item.getPath());
		}
	}

	@Override
	protected final void finishEditing() {
		// With no parents left, back ends the screen without setting a result.
		if (parents.isEmpty()) {
			finish();
		} else {
			// Taking the last entry goes back to the folder opened most recently from, and its
			// contents are loaded again.
			open(parents.remove(parents.size() - 1));
		}
	}

	@Override
	public void onBackPressed() {
		// Hardware back also goes through finishEditing, so it steps up one folder before it
		// leaves.
		finishEditing();
	}

	@Override
	protected final void showConfirmDialog() {
		// TextUtils.isEmpty is true for both null and "", so the root can never be handed back.
		if (TextUtils.isEmpty(currentPath)) {
			Toast.makeText(this, R.string.no_select_sources_path, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putExtra("path", currentPath);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public final void onThumbnailReady(ThumbnailCallback callback, Bitmap bitmap, String name) {
	}

	@Override
	public final void onError(Exception e) {
		// The toast is posted to the handler, so it shows on that handler's thread whichever
		// thread reports the error.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ManagerSourcesPathActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public final void onPost(Runnable r) {
		// Every runnable the server handler posts runs on the handler created with this screen.
		handler.post(r);
	}
}
