/*
 * Receives playback browse requests. onRemoteListed posts a LoadSubItemsTask to the play thread's
 * Handler, onRemoteSent calls browseDirectory directly on the caller's thread, and onConnect tears
 * the play thread down.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.BrowseCallback;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.RemoteCallback;
import renterix.me.lib.util.Logger;

/**
 * 播放系列的请求处理
 */


public final class PlayHandler extends BaseController implements ErrorCallback,
	RemoteCallback {
	
    public PlayHandler(Context context) {
        super(context);
    }
    
    /*
     * 通过后台Task读取列表
     */
	@Override
	public final void onRemoteListed(AsyncResult<List<PlaybackRecord>> callback, Subtitle subtitle,
			String path, int profileId, int filterId) {
		handler.post(new LoadSubItemsTask(this, this, callback, subtitle, path, profileId,
				filterId, callback));
	}

    /*
     * 退出：中断线程并释放PlayThread
     */
	@Override
	public final void onConnect(){
        Logger.info(TAG, "quit");
        // The interrupt is sent first; the looper itself is stopped by PlayThread.release, which
        // calls quit on it.
        if(handler != null) {
        	handler.getLooper().getThread().interrupt();
        }
        PlayThread.release();	
	}

	@Override
	public final void onRemoteSent(Subtitle subtitle, String path,
			BrowseCallback callback, long startTime) {
		// Not posted: the start time and the BrowseCallback go straight to browseDirectory along
		// with this handler.
		getRpcProvider().browseDirectory(subtitle,  path, callback, this, startTime);
	}
}
