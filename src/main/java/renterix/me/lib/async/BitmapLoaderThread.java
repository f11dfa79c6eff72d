/*
 * Provides a base for looper-backed image threads plus static helpers that fetch a MediaItem's
 * bitmap from the provider that matches an image type string. A subclass starts the thread, run
 * prepares a Looper and publishes handler, and waitForHandler spins until that field is set so
 * that posting is possible. loadBitmap picks a provider by type, may save a thumbnail through
 * CacheUtils or DiskCacheThread, and may add the result to MemCacheThread's cache. clearCaches
 * shuts down the download, disk and memory cache threads together.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.model.MediaItem;
import renterix.me.lib.channel.ProviderFactory;
import renterix.me.lib.util.CacheUtils;

/**
 * 获取图片的线程
 */
public abstract class BitmapLoaderThread extends Thread {

    protected BitmapLoaderThread(String threadName) {
        super(threadName);
    }

    /**
     * Null until run has created it on this thread; it is volatile so that waitForHandler, running
     * on another thread, sees the assignment.
     */
    protected volatile Handler handler;

    /**
     * 创建当前线程下的消息循环Handler
     */
    @Override
    public void run() {
        // prepare must come before new Handler(), which binds to the calling thread's Looper; loop
        // then blocks until the looper is quit.
        Looper.prepare();
        handler = new Handler();
        Looper.loop();
    }

    protected static void deliverBitmap(ImageCallback imageCallback, ThumbnailCallback target, Bitmap bitmap, String identify) {
        // A bitmap is dropped silently when either callback is null; a null bitmap is still passed
        // on.
        if(imageCallback != null && target != null) {
            imageCallback.onThumbnailReady(target, bitmap, identify);
        }
    }
    
    /**
     * 等待线程的Handler创建完成
     */
    protected static void waitForHandler(BitmapLoaderThread thread) {
        // Polls every 50 ms; an interrupt is only printed and the loop keeps going, so this
        // returns only once run has set handler.
        while (thread.handler == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 清理图片缓存
     */
    public static void clearCaches() {
        DownloadThread.shutdown();
        DiskCacheThread.shutdown();
        MemCacheThread.shutdown();
    }
    
    


    /**
     * 按图片类型加载图片。
     * 对于local_pic、poster、actorPic、selvevel_video、selvevel_pic、selvevel_playlist及addons类图片需要CacheUtils.saveThumbnail。
     * local_video、local_pic按cache参数放入内存缓存，HD图片不放入，其余类型总是放入。
     */
    public static Bitmap loadBitmap(MediaItem mediaItem, Context context, String imgType, boolean cache)
    {
        // needSave selects CacheUtils.saveThumbnail and putInCache selects the memory cache, and
        // each branch overrides these defaults. For example, local_pic with cache false saves a
        // thumbnail but skips the memory cache, while poster saves and caches.
        Bitmap bitmap = null;
        boolean needSave = false;
        boolean putInCache = true;
       
        if ("local_video".equals(imgType))
        {      	
            bitmap = ProviderFactory.getImageProvider(context).loadBitmap(mediaItem);
            putInCache = cache;
        }
        else if ("local_pic".equals(imgType))
        {	
        	needSave = true;
            bitmap = ProviderFactory.getDeviceProvider(context).getThumbnail(mediaItem);
            putInCache = cache;
        }
        else if ("local_pic_HD".equals(imgType))
        {
            bitmap = ProviderFactory.getDeviceProvider(context).getLocalThumbnail(mediaItem);
            putInCache = false;
        }
        else if ("server_pic_HD".equals(imgType)){
            bitmap = ProviderFactory.getNetworkProvider(context).getThumbnail(mediaItem);
            DiskCacheThread cacheThread = DiskCacheThread.getInstance();
        	// HD bitmaps go to the disk cache thread only if one exists, and this happens before
        	// the null check below.
        	if(cacheThread != null)
        	{
        		cacheThread.saveBitmap(mediaItem, bitmap);
        	}        	                                
            putInCache = false;
        }
        else if ("poster".equals(imgType) || "actorPic".equals(imgType))
        {
        	needSave = true;
            bitmap = ProviderFactory.getImageProvider(context).loadRemoteBitmap(mediaItem);
        }
        else if ("selvevel_video".equals(imgType))
        {
            bitmap = ProviderFactory.getImageProvider(context).loadThumbnail(mediaItem);
            needSave = true;
        }
        else if ("selvevel_pic".equals(imgType))
        {
            bitmap = ProviderFactory.getDeviceProvider(context).getRemoteThumbnail(mediaItem);
            needSave = true;
        }
        else if ("selvevel_pic_HD".equals(imgType))
        {
        	bitmap = ProviderFactory.getDeviceProvider(context).getHdPicture(mediaItem);
        	DiskCacheThread cacheThread = DiskCacheThread.getInstance();
			if(cacheThread != null)
			{
				cacheThread.saveBitmap(mediaItem, bitmap);				
			}
            putInCache = false;
        }
        else if ("selvevel_playlist".equals(imgType))
        {
        	bitmap = ProviderFactory.getImageProvider(context).loadVideoThumbnail(mediaItem);
        	needSave = true;
        }
        else if ("addons_channel_pic".equals(imgType))
        {
            bitmap = ProviderFactory.getFilterProvider(context).getRemoteThumbnail(mediaItem);
            needSave = true;
        }        
        else if ("addons_channel_local_pic".equals(imgType))
        {
            bitmap = ProviderFactory.getFilterProvider(context).getLocalThumbnail(mediaItem);
            needSave = true;
        }
        else if ("addons_program_pic".equals(imgType)) 
        {
            bitmap = ProviderFactory.getFilterProvider(context).getScaledRemoteThumbnail(mediaItem);
            needSave = true;
        }
        
        // An unrecognised imgType leaves bitmap null and also ends here, with nothing saved or
        // cached.
        if( bitmap == null)
        {
        	return null;
        }    

        if( needSave)
        {
        	CacheUtils.saveThumbnail(mediaItem,bitmap);
        }
        
        if (putInCache)
        {
            MemCacheThread.putCached(mediaItem, bitmap);
        }

        return bitmap;
    }
}
