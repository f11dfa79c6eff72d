/*
 * Downloads one queued item on a worker thread, picking the DownloadController method by the tag
 * that getUrl returns, then files the result into the local libraries. onPreExecute resets the
 * item first. On success, finishDownload runs in the background before onPostExecute marks the
 * item finished or failed. Videos are registered in the video library and image folders in the
 * picture store, and each is announced through the item.
 */
package renterix.me.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.pellador.player.CorePlayer;
import cn.pellador.player.CoreUtils;

import renterix.me.lib.db.contract.SourceType;
import renterix.me.lib.model.MediaSource;
import renterix.me.lib.model.ServerAccount;
import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.DownloadController;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.FolderService;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;

public final class DownloadAsyncTask extends AsyncTask {

    private Context              context;
    private AsyncDownloadTask            item;
    private DownloadController    manager;

    public DownloadAsyncTask(AsyncDownloadTask item, Context context) {
        this.context = context;
        this.item = item;
        manager = ProviderFactory.getHostProvider(context);
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        item.reset();
        Logger.info("DownloadTask", "准备下载");
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        boolean result = false;
        String url = item.getUrl();
        Logger.info("DownloadTask", "正在下载"+url);
        // getUrl holds a source tag, not an address. A tag matching none of these branches leaves
        // result false, so the item is marked failed.
        if ("smb".equals(url)) {
            result = manager.downloadSmb(item, this,0);
        }else if ("ftp".equals(url)) {
            result = manager.downloadFtp(item, this,0);
        }else if ("http".equals(url)||("upnp".equals(url))) {
            result = manager.downloadHttp(item, this);
        }else if("SelveVel".equals(url)){
            result = manager.downloadSelveVel(item, this);
        }else if ("udx".equals(url)) {
        	result = manager.downloadUdx(item, this);
        }else if ("addons_video".equals(url)) {
        	result = manager.downloadAddonVideo(item, this);
		}

        if (result) {
            finishDownload();
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean v =  (Boolean) result;
        super.onPostExecute(v);
    
        Logger.info("DownloadTask", "下载完成"+v);
        if (v) {
            item.setCompleted(true);
            item.finish();
            manager.onDownloadFinished();
        }else if(!v){
            item.setCompleted(false);
            item.markFailed();
        }
    }
	private synchronized void finishDownload() {
		item.getItem().setSortOrder(Integer.valueOf(1));
		// Add-on video downloads also remove the player core's own download task, keyed by the
		// item's priority value.
		if("addons_video".equals(item.getUrl())){
			CoreUtils.deleteDownloadTask(item.getPriority());
		}
		manager.markCompleted(item);
		
		// Everything below reads the reloaded item, so the title and name come from the copy
		// returned after markCompleted.
		item = manager.reload(item);
		
		String filename = item.getItem().getTitle();
		String folder = item.getName();
		String salt = MediaUtils.getFileExtension(filename);
		// Besides what isVideoFile accepts, disc-image and disc-structure extensions count as
		// video. A file that is neither video nor image gets no library entry.
		if (MediaUtils.isVideoFile(filename) || "iso".equals(salt)
				|| "bdmv".equals(salt) || "ifo".equals(salt)
				|| "bdav".equals(salt) || "dvdvr".equals(salt)
				|| "bdm".equals(salt)) {
			VideoItem libraryItem = new VideoItem();
			ServerAccount authenticationKey = new ServerAccount();
			// The account fields carry the file location: for folder "/dl" and file "a.mkv" the
			// password is "/dl/a.mkv", the username is "a.mkv", and the root and access path are
			// "/dl".
			authenticationKey.setPassword(folder + "/" + filename);
			authenticationKey.setUsername(filename);
			authenticationKey.setDomain("movie");
			authenticationKey.setRoot(folder);
			authenticationKey.setAccessPath(folder);
			// Strips the extension, turning "a.mkv" into "a". The title must contain a dot, since
			// substring(0, -1) throws.
			libraryItem.setTitle(filename.substring(0,
					filename.lastIndexOf(".")));
			libraryItem.setArtwork(authenticationKey);
			libraryItem.setPlayCount(SourceType.TYPE_LOCAL);
			/**
			 * 获取码率
			 */
			CorePlayer.MeidaInfo meidaInfo = new CorePlayer.MeidaInfo();
			CorePlayer.ntExtractMeidaInfo(folder + "/" + filename, meidaInfo);
			short videoWidth = meidaInfo.videoWidth;
			short videoHeight = meidaInfo.videoHeight;
			int duration = meidaInfo.duration;
			long filesize = meidaInfo.filesize;
			if (duration != 0) {
				// Bit rate, stored as a string. The integer division comes first, so filesize
				// 10,000,000 with duration 3 gives 3,333,333 * 8 = 26,666,664. A zero duration
				// skips this step, which avoids dividing by zero.
				libraryItem.setPath(filesize / duration * 8 + "");
			}

			libraryItem.setFolder(videoWidth + "x" + videoHeight);
			libraryItem.setEpisodeNumber(String.valueOf(duration));

			
			/**
			 * 获取码率结束
			 */
			VideoLibrary database = ProviderFactory
					.getSettingsProvider(context);
			VideoItem dbL = database.findItem(folder + "/" + filename);
			Logger.info("DownloadTask","db"+dbL);
			// The full path is the lookup key, so a re-downloaded file is saved only once.
			// Listeners get the saved item, or null when it already existed.
			if (dbL == null) {
				 VideoItem retaskult = database
				 .saveItem(libraryItem);
				 item.notifyEvent(0,
				 retaskult, folder);
			}else{
				item.notifyEvent(0, null,
						folder);
			}

			FolderService websiteDatabase = ProviderFactory
					.getWebProvider(context);
			if (!websiteDatabase.setChannelValue(folder,
					0)) {
				websiteDatabase.getChannelValue(folder, 0);
			}
		} else if (MediaUtils.isImageFile(filename)) {
			FileDatabase database = ProviderFactory
					.getPictureProvider(context);
			if (database.getFolder(folder) == null) {
				MediaSource retaskult = database.findFolder(new MediaSource(null, folder,
						"downloads", null, 0,
						folder + "/" + filename, folder));
				item.notifyEvent(1,
						retaskult, folder);
			}

			FolderService websiteDatabase = ProviderFactory
					.getWebProvider(context);
			if (!websiteDatabase.setChannelValue(folder,
					1)) {
				websiteDatabase.getChannelValue(folder,
						1);
			}
		}
	}
 }
