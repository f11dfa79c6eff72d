/*
 * Passed to the adapter's ItemCallback by ServerFileClickListener, with the fetched record
 * arriving in value. Its run method clears the item's pending mark, then either queues a local
 * download or reports failure with a toast. The file name is the last segment of the item's path.
 * Image files are queued with the fetched record's path as the URL, and other files use the
 * record's remark.
 */
package renterix.me.phone.adapter;

import android.app.Activity;
import android.widget.Toast;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.error.SdCardMissingException;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.helper.GuideHelper;
import renterix.me.phone.helper.Prefs;

final class ServerDownloadCallback extends AsyncResult<PlaybackRecord> {
	final ServerFileAdapter adapter;
	final PlaybackRecord item;
	
	ServerDownloadCallback(ServerFileAdapter adapter, PlaybackRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void run() {
		// Cleared first so the download button re-enables on the next bind, even when the fetch
		// failed.
		adapter.pendingPaths.remove(item.getPath());

		if(value != null) {
			String path= item.getPath();
			// Backslashes become slashes before the last segment is taken, e.g. dir\sub\a.mp4
			// gives a.mp4.
			if(path.contains("\\"))
				path = path.replaceAll("\\\\", "/");
			if(path.contains("/")){
				path = path.substring(path.lastIndexOf("/") + 1 , path.length());;
			} 
			try {
				long duration = value.getDuration();
				String key = Prefs.getString("downloads",null);
				boolean hasLocal = GuideHelper.hasLocalCopy((Activity) adapter.context, duration, key);
				if(!hasLocal ){
					key = Prefs.getString("downloads",null);
					StorageUtils.checkFreeSpace(key, duration);
				}
				boolean isImageType = MediaUtils.isImageFile(path);
				if(isImageType){
					adapter.addLocalDownload("SelveVel", value.getPath(), path, value.getDuration(), item.getPath());
				}else{
					adapter.addLocalDownload("udx", value.getRemark(), path, value.getDuration(), item.getPath());
				}
			} catch (SdCardMissingException e) {
				adapter.showAlert(adapter.context.getResources().getString(R.string.msg_not_available), adapter.context.getResources().getString(R.string.msg_no_sdcard_manage));
				adapter.notifyDataSetChanged();
			}
		} else if (adapter.context != null) {
			Toast.makeText(adapter.context, R.string.msg_failed, Toast.LENGTH_SHORT).show();
			adapter.notifyDataSetChanged();
		}
	}
}
