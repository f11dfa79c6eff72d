/*
 * Gets a remote file's size through FileSizeTask, then hands the download to
 * ServerFileAdapter.addDownload with that size. ServerFileClickListener uses this task for upnp
 * entries, whose size the list does not show.
 */
package renterix.me.phone.adapter;

import android.app.Activity;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.task.FileSizeTask;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.helper.GuideHelper;
import renterix.me.phone.helper.Prefs;

final class ServerDownloadTask extends FileSizeTask {
	final ServerFileAdapter adapter;
	
	ServerDownloadTask(
			ServerFileAdapter adapter, 
			String name, 
			String source, 
			Subtitle subtitle,
			String url, 
			String encoding) {
		super(
				name, 
				source, 
				subtitle, 
				url, 
				encoding);
		this.adapter = adapter;
	}
	
	@Override
	protected final void onSizeFetched(Long result, String name, String source, Subtitle subtitle, String url, String encoding ) {	
		try {
			// A null size counts as 0, which skips the free-space checks but still queues the
			// download with size 0. Any exception from the checks shows the storage alert instead,
			// and nothing is queued.
			long fileSize = result == null ? 0 : result;
			if (fileSize > 0) {
				String key = Prefs.getString("downloads",null);
				boolean hasLocal = GuideHelper.hasLocalCopy((Activity) adapter.context, fileSize, key);
				if(!hasLocal ){
					key = Prefs.getString("downloads",null);
					StorageUtils.checkFreeSpace(key, fileSize);
				}
				StorageUtils.checkFreeSpace(key, fileSize);
			}
			adapter.addDownload(name, url, source, subtitle, encoding, fileSize);
		} catch (Exception e) {
			adapter.showAlert(adapter.context.getResources().getString(R.string.msg_not_available), adapter.context.getResources().getString(R.string.msg_no_sdcard_manage));
		}
	}
}
