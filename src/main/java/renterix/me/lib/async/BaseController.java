/*
 * Gives subclasses a shared base for background work. Each protected getter returns a query
 * service from ProviderFactory for the stored context, and the thumbnail methods send image loads
 * to singleton loader threads for memory, disk, download and multi-download. Subclasses post Task
 * objects to the handler given by setHandler and pass themselves as the ErrorCallback, so each
 * posted Task ends in onComplete, which forwards the result to the ImageCallback set with
 * setListener. handler starts out null, so setHandler must be called before any method that posts
 * to it.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.query.AddonManager;
import renterix.me.lib.query.AddonsSource;
import renterix.me.lib.query.ChannelMediaService;
import renterix.me.lib.query.ItemLinksApi;
import renterix.me.lib.query.DownloadController;
import renterix.me.lib.query.NetworkItemApi;
import renterix.me.lib.query.FileDatabase;
import renterix.me.lib.query.FileQuery;
import renterix.me.lib.query.FolderService;
import renterix.me.lib.query.ItemSource;
import renterix.me.lib.query.LibraryApi;
import renterix.me.lib.query.MediaService;
import renterix.me.lib.query.NetworkSourceApi;
import renterix.me.lib.query.PictureListSource;
import renterix.me.lib.query.PlaybackService;
import renterix.me.lib.query.SourceApi;
import renterix.me.lib.query.ServerApi;
import renterix.me.lib.query.PictureUploadApi;
import renterix.me.lib.query.TvShowQuery;
import renterix.me.lib.query.VideoLibrary;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.Logger;

public abstract class BaseController implements ErrorCallback{
	protected Context context;
	protected Handler handler;
	/**
	 * Receives forwarded completions and errors and is also passed to the loader threads as their
	 * ImageCallback; while it is null, results are only logged.
	 */
	protected ImageCallback callback;
	public static final String TAG = BaseController.class.getSimpleName();
	public BaseController(Context context){
		this.context = context;
	}

	/**
	 * Each getter calls ProviderFactory again on every call with the stored context. Getter names
	 * and the factory methods they call do not match, so choose a getter by its return type.
	 */
	protected final NetworkSourceApi getRpcProvider() {
		return ProviderFactory.getCacheProvider(context);
	}

	public final void setHandler(Handler h) {
		handler = h;
	}

	public final void setListener(ImageCallback listener) {
		callback = listener;
	}

	protected final VideoLibrary getSettingsService() {
		return ProviderFactory.getSettingsProvider(context);
	}

	protected final FolderService getUserService() {
		return ProviderFactory.getWebProvider(context);
	}

	protected final FileDatabase getCacheService() {
		return ProviderFactory.getPictureProvider(context);
	}
	protected final ItemLinksApi getDeviceService(){
		return ProviderFactory.getLibraryProvider(context);
	}
	protected final PictureListSource getPlayerService(){
		return ProviderFactory.getPlaylistProvider(context);
	}
	protected final MediaService getLibraryService(){
		return ProviderFactory.getSourceProvider(context);
	}
	
	protected final TvShowQuery getLoginService(){
		return ProviderFactory.getScanProvider(context);
	}
	
	protected final ServerApi getSearchService(){
		return ProviderFactory.getRemoteProvider(context);
	}
	protected final SourceApi getPluginService(){
		return ProviderFactory.getStorageProvider(context);
	}
	protected final PlaybackService getScanService(){
		return ProviderFactory.getMediaProvider(context);
	}
	
	protected final FileQuery getNetworkService(){
		return ProviderFactory.getPlayerProvider(context);
	}
	protected final ChannelMediaService getPlaybackService(){
		return ProviderFactory.getRootProvider(context);
	}
	
	protected final DownloadController getHistoryService(){
		return ProviderFactory.getHostProvider(context);
	}
	protected final NetworkItemApi getDownloadService(){
		return ProviderFactory.getTaskProvider(context);
	}
	protected final PictureUploadApi getStreamService(){
		return ProviderFactory.getFileProvider(context);
	}
	protected final LibraryApi getLibraryApi(){
		return ProviderFactory.getUserProvider(context);
	}

	/**
	 * Task.run calls this on the handler's thread after execute. For ListingProvider tasks, result
	 * is the same object the task filled, so onPost sees its value already set.
	 */
	@Override
	public final void onComplete(final AsyncResult<?> result) {
		Logger.info(TAG, "onFinish"+callback);
		if (callback != null) {
			callback.onPost(result);
		}
	}

	/**
	 * Task.run does not call this, so an exception thrown by execute does not reach this method
	 * through Task.run.
	 */
	@Override
	public final void onError(final Exception e) {
		Logger.info(TAG, "onError");
		if (callback != null) {
			callback.onError(e);
		}
	}
	/**
	 * Posts a ThumbLoadTask that carries this controller, so the lookup runs on the handler's
	 * thread instead of the caller's thread.
	 */
	public final void loadArtwork(ThumbnailCallback callback,MediaItem item,Context context,String tag,String channelId){
		handler.post(new ThumbLoadTask(this,item,callback,context,tag,channelId));
	}
	/**
	 * Checks only the memory cache. A miss returns null and loads nothing, so the caller must use
	 * loadArtwork to fetch the image.
	 */
	public final Bitmap loadThumbnail(MediaItem item){
		Bitmap bitmap = null;
		if(MemCacheThread.hasCached(item)){
			bitmap = MemCacheThread.fetchFromMemory(item);
		}
		return bitmap;
	}
	
	public final boolean hasThumbnail(MediaItem item){
		if(MemCacheThread.hasCached(item)){
			return true;
		}else{
			return false;
		}
	}
	
    /**
     * The ThumbnailCallback parameter shadows the callback field, so here this.callback is the
     * ImageCallback listener and callback is the per-request ThumbnailCallback. If ensureStarted
     * returns null, nothing happens.
     */
    protected final void loadCachedImage(ThumbnailCallback callback,MediaItem item, Context context, String tag, String channelId) {
        MemCacheThread bitmapLoader = MemCacheThread.ensureStarted();
        if (bitmapLoader != null) {
            bitmapLoader.loadAsync(callback,
                    new DiskThumbnailTask(this,item,callback,context,tag,channelId), item, this.callback, channelId);
        }
    }
    /**
     * Same pattern on the disk thread; getInstance creates and starts that thread on first use.
     */
    protected final void loadFromDisk(ThumbnailCallback callback,MediaItem item, Context context, String tag, String channelId){
    	DiskCacheThread bitmapDiskLoader = DiskCacheThread.getInstance();
    	if(bitmapDiskLoader!=null){
    		bitmapDiskLoader.loadBitmap(callback, new ThumbnailTask(this,item,callback,context,tag,channelId), item,this.callback, channelId);
    	}
    }
    /**
     * tag and channelId fill enqueue's link and tag parameters, in that order.
     */
    protected final void loadFromDownload(ThumbnailCallback callback,MediaItem item, Context context, String tag, String channelId){
    	DownloadThread downloadThread = DownloadThread.getInstance();
		Logger.info(TAG, "downloadThread"+downloadThread);
    	if(downloadThread!=null){
    		downloadThread.enqueue(callback, item, this.callback, this, context, tag, channelId);
    	}
    }
	/**
	 * Because the parameter is named callback2, the bare callback here is the ImageCallback field.
	 */
	public final void saveArtwork(ThumbnailCallback callback2,MediaItem item,Context context,String tag,String channlId){
		MultiDownloadThread.getInstance().submitDownload(callback2, item, callback, this, context,tag, channlId);
	}

	protected final AddonManager getMetaService() {
		return ProviderFactory.getWebSourceProvider(context);
	}

    protected final AddonsSource getFileService() {
		return ProviderFactory.getAddonsProvider(context);
	}
    protected final ItemSource getThumbService(){
    	return ProviderFactory.getItemProvider(context);
    }

}
