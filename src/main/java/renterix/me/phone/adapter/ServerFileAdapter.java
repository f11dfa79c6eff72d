/*
 * Lists the records of a remote folder and turns a row's download button into a queued download.
 * getView binds each row, disabling the button when the record's resolved path is in the host
 * provider's name set or in pendingPaths. The listener and callback classes in this package change
 * pendingPaths, selectable and callback directly, and they call back into addDownload,
 * addLocalDownload and showAlert. Both add methods end by sending a VideoInfo to DownloadService
 * with the "add_to_download" action.
 */
package renterix.me.phone.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashSet;

import renterix.me.lib.query.callback.ItemCallback;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.model.VideoInfo;
import renterix.me.lib.ftp.FtpManager;
import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.service.DownloadService;
import renterix.me.phone.view.FoldingLineTextView;

public final class ServerFileAdapter extends BaseListAdapter<PlaybackRecord> {

	/**
	 * Holds paths whose download request is in flight: the click listener adds item.getPath() and
	 * ServerDownloadCallback removes it. While a path is present, its row's button stays disabled.
	 */
	HashSet<String> pendingPaths = new HashSet<String>();
	/**
	 * When true, rows hide their download button, and the click listener downloads directly
	 * instead of asking callback for the record.
	 */
	boolean selectable;
	/**
	 * Asked by the click listener to fetch a record, with a ServerDownloadCallback to finish
	 * afterwards. It must be set before a non-selectable "SelveVel" row is clicked.
	 */
	ItemCallback callback;
	
	private SharedPreferences prefs;
	
	public ServerFileAdapter(Context context) {
		super(context);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public final void setCallback(ItemCallback callback) {
		this.callback = callback;
	}
	
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {

		ServerFileHolder holder = null;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.server_file_list_item, null);

			holder = new ServerFileHolder(this);

			holder.titleView = (FoldingLineTextView) convertView.findViewById(R.id.title);
			holder.sizeView = (TextView) convertView.findViewById(R.id.size);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.image_type);
			holder.actionButton = (ImageView) convertView.findViewById(R.id.action_button);

			convertView.setTag(holder);
		} else {
			holder = (ServerFileHolder) convertView.getTag();
		}

		PlaybackRecord playbackRecord = items.get(position);

		String name = playbackRecord.getName();
		holder.titleView.setText(name);

		holder.sizeView.setGravity(Gravity.RIGHT);
		
		long duration = playbackRecord.getDuration();
		// The getDuration value is treated as a byte count here, in the click listener and in
		// ServerDownloadCallback.
		String formatSize = MediaUtils.formatFileSize(duration);
		Logger.info("ServerFileAdapter", "size" + formatSize);
		holder.sizeView.setText(String.valueOf(formatSize));

		String previous_test = context.getString(R.string.go_to_previous);
		
		if (playbackRecord.isDirectory()) {
			// The back icon needs both the first position and a name equal to the localized
			// go_to_previous text. A folder with that name at any other position gets the normal
			// folder icon.
			if (position == 0 && previous_test.equals(name)) {
				holder.typeIcon.setImageResource(R.drawable.backup_to_previous_folder);
			} else {
				holder.typeIcon.setImageResource(R.drawable.folder);
			}

			holder.sizeView.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);

		} else {
			String extName = MediaUtils.getFileExtension(playbackRecord.getPath());
			// && binds before ||, so container extensions such as iso or bdmv give the video icon
			// even when name is null.
			if (name != null && MediaUtils.isImageFile(name)) {
				holder.typeIcon.setImageResource(R.drawable.image);
			} else if (name != null && MediaUtils.isVideoFile(name) 
					|| "iso".equals(extName) 
					|| "bdmv".equals(extName)
					|| "ifo".equals(extName)
					|| "bdav".equals(extName)
					|| "dvdvr".equals(extName)
					|| "bdm".equals(extName)) {
				holder.typeIcon.setImageResource(R.drawable.video);
			}
			
			HashSet<String> hosts = ProviderFactory.getHostProvider(context).queryNames();
			if(selectable){
				holder.actionButton.setVisibility(View.GONE);
			}else{
				holder.actionButton.setVisibility(View.VISIBLE);
			}
			// The button state compares the resolved path, which for ftp records includes the
			// server prefix built by resolvePath.
			String path = resolvePath(playbackRecord);
			if ((hosts != null && hosts.contains(path)) || pendingPaths.contains(path) ) {
				holder.actionButton.setEnabled(false);
				holder.actionButton.setImageResource(R.drawable.unclickable_download);
			} else {
				holder.actionButton.setEnabled(true);
				holder.actionButton.setImageResource(R.drawable.additem);
			}
			// upnp rows never show a size; other rows show it only when it is non-zero.
			if ("upnp".equals(playbackRecord.getSubtitle().getSource())) {
				holder.sizeView.setVisibility(View.GONE);
			} else {
				if (0 == duration) {
					holder.sizeView.setVisibility(View.GONE);
				} else {
					holder.sizeView.setVisibility(View.VISIBLE);
				}
			}
			// A fresh listener on each bind keeps a recycled row's button tied to the record it
			// now shows.
			holder.actionButton.setOnClickListener(new ServerFileClickListener(this, playbackRecord));
		}

		return convertView;
	}

	/**
	 * Queues a remote file in DownloadService. Video names are first made unique within the cache
	 * downloads folder: "clip.mp4" is split into "clip" and ".mp4", and generateUniqueName picks
	 * the alias. A null subtitle id becomes -1, and an IOException shows the no-SD-card toast
	 * instead of queuing the file.
	 */
	final void addDownload(String name, String remote_url, String source, Subtitle subtitle, String encoding, long size) {
		VideoInfo videoInfo = null;
		try {
			if (MediaUtils.isVideoFile(name)) {
				// desire name
				String saveDir = CacheUtils.getCacheDirWithNoMedia("/downloads", false).getAbsolutePath();
				String alias = name.substring(0, name.lastIndexOf("."));
				String suffix = name.substring(name.lastIndexOf("."));
				alias = MediaUtils.generateUniqueName(saveDir, alias, suffix);
				name = alias + suffix;
				
				videoInfo = new VideoInfo(
						-1, 
						name,
						remote_url, 
						0, 
						0, 
						source, 
						subtitle.getId() == null ? -1 : subtitle.getId(), 
						size,
						remote_url, 
						"original", encoding, 0);
			} else {
				videoInfo = new VideoInfo(
						-1, 
						name,
						remote_url, 
						0, 
						0, 
						source, 
						subtitle.getId() == null ? -1 : subtitle.getId(), 
						size,
						remote_url, 
						"original", encoding, 0);
			}
			Intent intent = new Intent(context, DownloadService.class);
			intent.setAction("add_to_download");
			intent.putExtra("downloading_entry", videoInfo);
			context.startService(intent);
		} catch (IOException ex) {
			Toast.makeText(context, R.string.msg_no_sdcard_download, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * For ftp sources, prefixes the path with the URL FtpManager builds from the subtitle's url as
	 * host, format as user name, language as password and index as port. Other sources get the
	 * plain path.
	 */
	final static String resolvePath(PlaybackRecord item) {
		String file_path = item.getPath();
		Subtitle subtitle = item.getSubtitle();

		if ("ftp".equals(subtitle.getSource())) {
			String host = subtitle.getUrl();
			String username = subtitle.getFormat();
			String password = subtitle.getLanguage();
			Integer port = subtitle.getIndex();
			String prefix = FtpManager.getInstance().buildUrl(host, username, password, port);
			file_path = prefix + file_path;
		}
		return file_path;
	}
	
	/**
	 * Queues a file with no encoding and subtitle id -1. Video names get the same unique-name step
	 * as addDownload and keep the given source, but any other file is queued under "SelveVel"
	 * whatever source is passed. Any exception shows the no-SD-card toast.
	 */
	final void addLocalDownload(String source, String fileUrl, String name, long size, String remark){
		VideoInfo videoInfo = null;
		try {
			if (MediaUtils.isVideoFile(name)) {
				
				String saveDir = CacheUtils.getCacheDirWithNoMedia("/downloads", false).getAbsolutePath();
				String alias = name.substring(0, name.lastIndexOf("."));
				String suffix = name.substring(name.lastIndexOf("."));
				alias = MediaUtils.generateUniqueName(saveDir, alias, suffix);
				Logger.info("ServerFileAdapter", alias);
				
				videoInfo = new VideoInfo(
						-1, 
						alias + suffix,
						fileUrl, 
						0, 
						0, 
						source, 
						-1, 
						size,
						remark, 
						"original", null, 0);
				
			}else{
				videoInfo = new VideoInfo(
						-1, 
						name,
						fileUrl, 
						0, 
						0, 
						"SelveVel", 
						-1, 
						size,
						remark, 
						"original", null, 0);
			}
			
		
			Intent intent = new Intent(context, DownloadService.class);
			intent.setAction("add_to_download");
			intent.putExtra("downloading_entry", videoInfo);
			context.startService(intent);
		} catch (Exception ex) {
			Toast.makeText(context, R.string.msg_no_sdcard_download, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows an alert that the user can close only with its confirm button.
	 */
	void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.confirm, new DialogDismissListener(this));
		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}
}
