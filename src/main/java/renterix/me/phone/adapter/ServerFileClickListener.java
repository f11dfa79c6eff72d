/*
 * Handles a file row's download button. For records from the "SelveVel" source, a selectable
 * adapter sends the file straight to addLocalDownload with an HTTP URL built from the subtitle.
 * Otherwise the path is marked pending and fetched through the adapter's callback, finishing in
 * ServerDownloadCallback. Other sources are checked for storage, network and free space, logged to
 * analytics by protocol, and queued with addDownload. The exception is upnp entries, whose size
 * ServerDownloadTask fetches first.
 */
package renterix.me.phone.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.error.NetworkUnavailableException;
import renterix.me.lib.error.SdCardMissingException;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.helper.GuideHelper;
import renterix.me.phone.helper.Prefs;

final class ServerFileClickListener implements View.OnClickListener {
	final ServerFileAdapter adapter;
	final PlaybackRecord item;
	
	ServerFileClickListener(ServerFileAdapter adapter, PlaybackRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if ("SelveVel".equals(item.getSubtitle().getSource())){
			ProviderFactory.getMediaProvider(adapter.context).sendCommand(31040);

        	if (!StorageUtils.isMounted()) {
        		Toast.makeText(adapter.context, R.string.msg_no_sdcard_download, Toast.LENGTH_SHORT).show();
        	} else {
        		try {
        			// Throws NetworkUnavailableException when offline, which skips both download
        			// paths and shows the no-network message.
        			ConnectionChecker.checkNetwork(adapter.context);
        			if(adapter.selectable){
        				String path1 = URLEncoder.encode(item.getPath(), "UTF-8");
        				Subtitle subtitle = item.getSubtitle();
        				String fileUrl = "http://" + subtitle.getLanguage() + ":"+subtitle.getIndex().intValue()+"/download/" + path1;
        				//add the record video into download list
        				long duration = item.getDuration();
        				String name = item.getName();
        				String key = Prefs.getString("downloads",null);
        				boolean hasLocal = GuideHelper.hasLocalCopy((Activity) adapter.context, duration, key);
        				if(!hasLocal){
        					key = Prefs.getString("downloads",null);
        					StorageUtils.checkFreeSpace(key, duration);
        				}
        				MediaUtils.isImageFile(name);
        				adapter.addLocalDownload("SelveVel", fileUrl, name, duration, item.getPath());
        			}else{
        				// Marking the path pending and refreshing makes the row show the disabled
        				// button while the fetch runs.
        				adapter.pendingPaths.add(item.getPath());
        				adapter.notifyDataSetChanged();
        				adapter.callback.onFolderLoaded(new ServerDownloadCallback(adapter, item), item.getPath());
        			}
        		} catch (NetworkUnavailableException ex) {
        			ConnectionChecker.showMessage((Activity) adapter.context, R.string.no_network_connection);
        		} catch (UnsupportedEncodingException e1) {
        			e1.printStackTrace();
        		} catch (SdCardMissingException e) {
        			e.printStackTrace();
        			adapter.showAlert(adapter.context.getResources().getString(R.string.msg_not_available), adapter.context.getResources().getString(R.string.msg_no_sdcard_manage));
        		}
        	}
        }else {
        	try {
        		if (!StorageUtils.isMounted()) {
        			Toast.makeText(adapter.context, R.string.msg_no_sdcard_download, Toast.LENGTH_SHORT).show();
        		} else {

        			ConnectionChecker.checkNetwork(adapter.context);

        			long fileSize = item.getDuration();

        			// Free space is checked only for a known positive size. An
        			// SdCardMissingException from the check shows the storage alert, and nothing
        			// is queued.
        			if (fileSize > 0) {

					String key = Prefs.getString("downloads",null);
					boolean hasLocal = GuideHelper.hasLocalCopy((Activity) adapter.context, fileSize, key);
					if(!hasLocal){
						key = Prefs.getString("downloads",null);
						StorageUtils.checkFreeSpace(key, fileSize);
					}
        			}

        			String file_path = item.getPath();
        			Subtitle subtitle = item.getSubtitle();
        			String name = item.getName();

        			String source = subtitle.getSource();
        			String encoding = subtitle.getEncoding();
        			
        			if("upnp".equals(source)) {
        				MobclickAgent.onEvent(adapter.context, "Download", "Upnp");
        				// A upnp name that is not a plain base.ext file name free of path and
        				// reserved characters is replaced by the last segment of the URL-decoded
        				// path. For example, name "Track 1" with path "/music/a%20b.mp3" becomes
        				// "a b.mp3".
        				if (!name.matches("[^/\\\\<>*?:|\"]+\\.[^/\\\\<>*?:|\"]+")) {
        					name = Uri.decode(file_path);
        					name = name.substring(name.lastIndexOf("/") + 1, name.length());
        				}
        			} else if ("ftp".equals(source)) {
        				MobclickAgent.onEvent(adapter.context, "Download", "Ftp");
        			} else if ("smb".equals(source)) {
        				MobclickAgent.onEvent(adapter.context, "Download", "Samba");
        			}

        			// The resolved path serves as the download URL: the plain path for upnp and
        			// smb, and the prefixed one for ftp.
        			final String remote_url = ServerFileAdapter.resolvePath(item);

        			if("upnp".equals(source)){
        				ServerDownloadTask task = new ServerDownloadTask(adapter, 
        						name, 
        						source, 
        						subtitle, 
        						remote_url, 
        						encoding);
        				// Each upnp click runs its size lookup on a newly created single-thread
        				// executor.
        				task.executeOnExecutor(Executors.newSingleThreadExecutor());
        			}else{
        				adapter.addDownload(name, remote_url, source, subtitle, encoding, fileSize);
        			}
        		}
        	} catch (NetworkUnavailableException ex) {
        		ConnectionChecker.showMessage((Activity) adapter.context, R.string.no_network_connection);
        	} catch (SdCardMissingException e) {
        		adapter.showAlert(adapter.context.getResources().getString(R.string.msg_not_available), adapter.context.getResources().getString(R.string.msg_no_sdcard_manage));
        	}
        }
	}

}
