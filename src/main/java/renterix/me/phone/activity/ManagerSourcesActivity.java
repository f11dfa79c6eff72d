/*
 * One activity with two modes, chosen by the "form" extra. List mode loads the server's shares
 * through the ItemCallback from ServerManagerThread, and form mode drives a MediaSourceForm. List
 * mode opens new instances of this class in form mode for adding and changing a share, always with
 * request 0. Because the list reloads on every resume, a saved share shows when the form closes.
 * On each resume the list first points the handler at this screen's server, and on pause it points
 * it back at the session's server. The handler's error and post callbacks are passed to the
 * Handler created with the activity.
 */
package renterix.me.phone.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.R;
import renterix.me.phone.adapter.FolderAdapter;
import renterix.me.phone.backup.MediaSourceForm;

/**
 * The shares of the server passed as "server". Listed, a share can be changed, deleted or scanned
 * for new media; the title bar's right button adds one. Started with "form", this screen is the
 * share form instead (MediaSourceForm: name, folder through ManagerSourcesPathActivity and content
 * type through ManagerSourcesTypeActivity), for the share passed as "source" or a new one; the
 * title bar's right button saves it.
 */
public class ManagerSourcesActivity extends BaseTitleActivity
		implements ImageCallback, AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
	private final Handler handler = new Handler();
	/**
	 * Non-null only in form mode; every lifecycle method branches on it.
	 */
	private MediaSourceForm form;
	private Subtitle server;
	/**
	 * sources and adapter are set only in list mode.
	 */
	private ItemCallback sources;
	private FolderAdapter adapter;
	/**
	 * The share whose options dialog is open; the dialog's onClick acts on it.
	 */
	private MediaFile2 chosen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read in both modes; the list passes it unchanged to every form it starts.
		server = (Subtitle) getIntent().getSerializableExtra("server");
		if (getIntent().getBooleanExtra("form", false)) {
			setContentView(R.layout.manager_sources_activity);
			initTitleBar();
			MediaFile2 source = (MediaFile2) getIntent().getSerializableExtra("source");
			// No "source" means a new share and picks the add title; a given share is edited.
			titleView.setText(source == null ? R.string.add_media_sources : R.string.edit_media_source);
			form = new MediaSourceForm(this, new Handler());
			form.bindSource(server, source);
		} else {
			setContentView(R.layout.manager_sources_list_activity);
			initTitleBar();
			titleView.setText(R.string.media_sources);
			adapter = new FolderAdapter(this);
			ListView listView = (ListView) findViewById(R.id.renterix_sources_lv_id);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			// Only built here; its listener and selected server are set in onResume, before each
			// load.
			sources = ServerManagerThread.getServerHandler(this, this);
		}
	}

	/**
	 * The list is loaded again each time it comes back, so a share saved by the form shows.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (form != null) {
			form.registerService();
		} else {
			// The listener and server are set before load, so the list query is made with this
			// screen's server selected.
			sources.setListener(this);
			sources.onItemSelected(server);
			load();
		}
	}

	private void load() {
		sources.onItemsLoaded(new AsyncResult<List<MediaFile2>>() {
			@Override
			public void run() {
				// A failed load (null) empties the list instead of keeping the old items.
				adapter.setItems(value == null ? new ArrayList<MediaFile2>() : value, true);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (form != null) {
			form.unregisterService();
			// The static reset runs after unregistering, on every pause of the form.
			MediaSourceForm.reset();
		} else {
			// Restores the session's current server as the handler's selection, undoing the
			// onResume selection of this screen's server.
			sources.onItemSelected(SessionManager.getInstance().getServer());
		}
	}

	@Override
	protected final void showConfirmDialog() {
		if (form != null) {
			// In form mode the right button saves; in list mode it opens an empty form for the
			// same server.
			form.save();
		} else {
			startActivityForResult(new Intent(this, ManagerSourcesActivity.class).putExtra("server", server)
					.putExtra("form", true), 0);
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped share is kept in chosen because the dialog answers later, through onClick.
		chosen = adapter.getItems().get(position);
		new AlertDialog.Builder(this).setTitle(chosen.getName()).setItems(R.array.media_source_options, this).show();
	}

	/**
	 * The options of the share tapped: 0 change, 1 delete, 2 scan.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			startActivityForResult(new Intent(this, ManagerSourcesActivity.class).putExtra("server", server)
					.putExtra("form", true).putExtra("source", chosen), 0);
		} else if (which == 1) {
			// Deleting sends the host, name and path; only a TRUE answer reloads the list, and a
			// false or null answer leaves it as it is.
			sources.onItemRemoved(new AsyncResult<Boolean>() {
				@Override
				public void run() {
					if (Boolean.TRUE.equals(value)) {
						load();
					}
				}
			}, chosen.getHost(), chosen.getName(), chosen.getPath());
		} else {
			// Any other index scans the share's path, and the toast reports success only for TRUE.
			sources.onItemChecked(new AsyncResult<Boolean>() {
				@Override
				public void run() {
					Toast.makeText(ManagerSourcesActivity.this, Boolean.TRUE.equals(value)
							? R.string.media_sources_refresh_success : R.string.media_sources_refresh_fail,
							Toast.LENGTH_SHORT).show();
				}
			}, chosen.getPath());
		}
	}

	/**
	 * Both pickers answer request 0: the type picker with "extra.type", the folder picker with
	 * "path".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// List mode also starts forms with request 0, but form is null there, so those results are
		// ignored. An answer without "extra.type" is taken as a folder path.
		if (form != null && resultCode == RESULT_OK && data != null) {
			if (data.hasExtra("extra.type")) {
				form.selectType(data.getIntExtra("extra.type", 0));
			} else {
				form.onPathSelected(data.getStringExtra("path"));
			}
		}
	}

	@Override
	public final void onThumbnailReady(ThumbnailCallback callback, Bitmap bitmap, String name) {
	}

	@Override
	public final void onError(Exception e) {
		// The toast is posted to the activity's handler, so it shows on that handler's thread
		// whichever thread reports the error.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ManagerSourcesActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public final void onPost(Runnable r) {
		// Every runnable the server handler posts runs on the handler created with this screen.
		handler.post(r);
	}
}
