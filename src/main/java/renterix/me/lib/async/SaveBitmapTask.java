/*
 * Writes one bitmap into DiskBitmapCache on DiskCacheThread's executor, keyed by the MD5 of the
 * item's picture path. hasCachedUrl checks that same key.
 */
package renterix.me.lib.async;

import android.graphics.Bitmap;
import android.text.TextUtils;

import renterix.me.lib.model.MediaItem;
import renterix.me.lib.util.DiskBitmapCache;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.Md5Utils;

final class SaveBitmapTask implements Runnable {
	final MediaItem item;
	final Bitmap bitmap;
	final DiskCacheThread owner;

	SaveBitmapTask(DiskCacheThread threadInstance, MediaItem metadata,
			Bitmap bmp) {
		owner = threadInstance;
		item = metadata;
		bitmap = bmp;
	}

	public final void run() {
		// The task skips the save when the item is null, the picture path is empty, no cache
		// instance exists, or no extension is found.
		if(item==null
				||TextUtils.isEmpty(item.getPicPath())
				||DiskBitmapCache.getInstance()==null){
			return;
		}
		String ext=MediaUtils.getFileExtension(item.getPicPath());
		if(ext==null){
			return;
		}
		Boolean compress=false;
		// equals is case-sensitive, so only an extension returned exactly as "jpg" turns
		// compression on. For example, "png" or "JPG" is stored with compress false.
		if(ext.equals("jpg")){
			compress=true;
		}
		DiskBitmapCache.getInstance().put(Md5Utils.md5(item.getPicPath()), bitmap, compress);
	}
}
