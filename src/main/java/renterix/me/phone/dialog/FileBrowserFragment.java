/*
 * Lets the user pick a subtitle file, either from local storage or from the FTP or SMB share the
 * current video was played from. Once attached, it reads the media and subtitle paths from the
 * host's VideoPlayerController and picks the local or remote mode. It then starts browsing in the
 * parent folder of the current subtitle, or of the video if no subtitle is set. FileListTask and
 * RemoteListTask read this fragment's package-visible fields (currentPath, subtitlePath, protocol,
 * remoteConfig, remoteBase) and fill its adapters. A chosen file is returned to the activity with
 * result code 6 and the extra "subpath", and the activity is then finished.
 */
package renterix.me.phone.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Executors;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.FileListAdapter2;
import renterix.me.phone.adapter.SourceAdapter;
import renterix.me.phone.backup.VideoPlayerController;
import renterix.me.phone.host.VideoSettingsHost;

public class FileBrowserFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The attaching activity, cast to VideoSettingsHost. An activity that does not implement that
	 * interface fails with a ClassCastException.
	 */
	private VideoSettingsHost host;
	Activity activity;
	private ListView listView;
	TextView upButton;
	FileListAdapter2 fileAdapter;
	SourceAdapter remoteAdapter;
	
	
	private TextView pathText;
	private ImageButton backButton;
	/**
	 * FTP connection settings parsed from the media URL, used by RemoteListTask; set only in FTP
	 * mode.
	 */
	Subtitle remoteConfig;
	/**
	 * Scheme, credentials and host part of the remote URL, which remote paths are prefixed with.
	 */
	String remoteBase;
	private String remoteName;

	String subtitlePath;
	/**
	 * Folder currently listed; for remote sources this is only the path part of the URL.
	 */
	String currentPath;
	/**
	 * Either "ftp" or "smb"; stays null in local mode.
	 */
	String protocol;
	// 0 = local files, 1 = remote (ftp/smb)
	private int mode = 0;

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		host = (VideoSettingsHost) activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The views from onCreateView already exist here, since the fragment lifecycle calls it
		// first.
		super.onActivityCreated(savedInstanceState);
		VideoPlayerController control = host.getMediaService();
		currentPath = control.getLocalPath();
		currentPath = Uri.decode(currentPath);
		subtitlePath = control.getSubPath();
		remoteName = control.getMediaPath();
		mode = 0;
		if (currentPath != null && currentPath.startsWith("ftp://")) {
			protocol = "ftp";
			mode = 1;
			upButton.setVisibility(View.GONE);
			if (subtitlePath != null && !subtitlePath.endsWith("ftp://")) {
				subtitlePath = null;
			}
			Uri uri = Uri.parse(currentPath);
			String encodePath = uri.getEncodedPath();
			String basePath = currentPath.substring(0, currentPath.indexOf(encodePath));
			remoteBase = basePath;
			// Split "[user[:password]@]host[:port]" out of the base URL
			String pureBasePath = basePath.substring("ftp://".length());
			String[] colonSplit = pureBasePath.split("@");

			String userPwd = null;
			String userPass = null;
			String hostip = null;
			// A URL without "@" has no credentials, so user and pwd stay null. A user without a
			// password gets an empty password.
			if (colonSplit.length == 1) {
				userPass = colonSplit[0];
			} else {
				userPwd = colonSplit[0];
				userPass = colonSplit[1];
			}

			String[] userPwdSplit = null;
			userPwdSplit = userPwd == null ? null : userPwd.split(":");
			String user = null;
			String pwd = null;
			if (userPwdSplit != null) {
				user = userPwdSplit[0];
				pwd = userPwdSplit.length > 1 ? userPwdSplit[1] : "";
			}

			String hostPath = userPass;
			if (hostPath.endsWith("/")) {
				hostPath = hostPath.substring(0, hostPath.indexOf("/"));
			}
			String[] hostportPath = hostPath.split(":");
			hostip = hostportPath[0];
			
			// A URL without a port falls back to 21, the default FTP port.
			String port = hostportPath.length > 1 ? hostportPath[1] : String.valueOf(21);
			int p = 21;
			if (!TextUtils.isEmpty(port)) {
				p = Integer.parseInt(port);
			}

			remoteConfig = new Subtitle(null, hostip, user, pwd, hostip, p, null, "ftp", encodePath, remoteName, 0, null, null, null);
		}
		if (currentPath != null && currentPath.startsWith("smb://")) {
			protocol = "smb";
			mode = 1;
			if (subtitlePath != null && !subtitlePath.endsWith("smb://")) {
				subtitlePath = null;
			}
			upButton.setVisibility(View.GONE);
			Uri uri = Uri.parse(currentPath);
			String encodePath = uri.getEncodedPath();
			String basePath = currentPath.substring(0, currentPath.indexOf(encodePath));
			remoteBase = basePath;
		}
		// The folder is taken from the subtitle path when there is one, otherwise from the media
		// path. A null or http media path falls back to external storage.
		if (subtitlePath == null) {
			if (currentPath != null && !currentPath.startsWith("http://")) {
				String url = currentPath;
				if (url.startsWith("smb://") || url.startsWith("ftp://") || url.startsWith("file://")) {
					Uri uri = Uri.parse(currentPath);
					url = uri.getEncodedPath();
				}
				currentPath = url;
			} else {
				currentPath = MediaUtils.getExternalStoragePath();
			}
		} else {
			String url = subtitlePath;
			if (url.startsWith("smb://") || url.startsWith("ftp://") || url.startsWith("file://")) {
				Uri uri = Uri.parse(subtitlePath);
				url = uri.getEncodedPath();
			}
			currentPath = url;
		}

		// Browse the parent directory of the current path
		int index = currentPath.lastIndexOf("/");
		// A path with no slash, or only the leading slash (for example "/a.srt"), browses the root
		// "/". "/movies/a.mkv" browses "/movies".
		if (index == 0 || index == -1) {
			index = -1;
		}
		currentPath = index == -1 ? "/" : currentPath.substring(0, index);
		pathText.setText(currentPath);
		// Each load runs on a new single-thread executor, so it never queues behind another
		// AsyncTask.
		if (mode == 0) {
			fileAdapter = new FileListAdapter2(activity);
			listView.setAdapter(fileAdapter);
			FileListTask loader = new FileListTask(this);
			loader.executeOnExecutor(Executors.newSingleThreadExecutor());
		} else if (mode == 1) {
			remoteAdapter = new SourceAdapter(activity);
			listView.setAdapter(remoteAdapter);
			RemoteListTask loader = new RemoteListTask(this);
			loader.executeOnExecutor(Executors.newSingleThreadExecutor());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating without a parent means the layout's root layout params are not applied.
		View view = inflater.inflate(R.layout.movie_list_panel, null);
		listView = (ListView) view.findViewById(R.id.movie_listview);
		backButton = (ImageButton) view.findViewById(R.id.movie_list_back);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		pathText = (TextView) view.findViewById(R.id.movie_list_header_text);
		upButton = (TextView) view.findViewById(R.id.movie_list_header_btn);
		upButton.setVisibility(View.VISIBLE);
		upButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.movie_list_header_btn) {
			// With a single slash, for example "/sdcard", the path becomes "/" and the up button
			// is hidden. "/sdcard/sub/" first loses its trailing slash and then becomes "/sdcard".
			if (currentPath.indexOf("/") == currentPath.lastIndexOf("/")) {
				currentPath = currentPath.substring(0, currentPath.lastIndexOf("/")+1);
				upButton.setVisibility(View.GONE);
			} else {
				if (currentPath.endsWith("/")) {
					currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
				}
				currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
			}
			pathText.setText(currentPath);
			FileListTask loader = new FileListTask(this);
			loader.executeOnExecutor(Executors.newSingleThreadExecutor());
		}
		if (id == R.id.movie_list_back) {
			// Back returns to the host's screen 1 instead of closing the activity.
			host.navigateTo(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long paramLong) {
		if (mode == 1) {
			String record = ((PlaybackRecord) remoteAdapter.getItems().get(position)).getPath();
			if (!record.startsWith("/")) {
				record = "/" + record;
			}
			String path = remoteBase + record;
			Intent intent = new Intent();
			intent.putExtra("subpath", path);
			getActivity().setResult(6, intent);
			getActivity().finish();
		} else {
			File file = (File) fileAdapter.getItems().get(position);
			// A directory is browsed in place; the list is cleared before the reload. A file ends
			// the activity with its absolute path.
			if (file.isDirectory()) {
				currentPath = file.getAbsolutePath();
				fileAdapter.clearItems();
				if (!"/".equals(currentPath)) {
					upButton.setVisibility(View.VISIBLE);
				}
				pathText.setText(currentPath);
				FileListTask loader = new FileListTask(this);
				loader.executeOnExecutor(Executors.newSingleThreadExecutor());
			} else {
				String path = file.getAbsolutePath();
				Intent intent = new Intent();
				intent.putExtra("subpath", path);
				getActivity().setResult(6, intent);
				getActivity().finish();
			}
		}
	}
}
