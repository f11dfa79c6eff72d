/*
 * Turns ItemCallback requests about servers and their folders into Tasks posted to handler, so
 * network-service work runs on the looper thread behind that Handler. Each task gets this handler
 * as owner and ErrorCallback. It also gets the caller's AsyncResult both as the Task callback and
 * as the holder it fills. onItemSelected calls the network service directly on the caller's
 * thread, and onRefresh shuts the server thread down.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ItemCallback;

/**
 * 数据请求处理
 */


public final class ServerHandler extends BaseController implements ItemCallback {
	public ServerHandler(Context context) {
		super(context);
	}

	/*
	 * 通过photoFolder和type读取文件列表
	 */
	@Override
	public final void onItemsByPair(AsyncResult<List<MediaFile2>> callback, String photoFolder, String type) {
		// photoFolder becomes the listing path and type becomes the filter; LoadServerListTask
		// supplies the remaining arguments itself.
		handler.post(new LoadServerListTask(this, this, callback, photoFolder, type, callback));
	}

	/*
	 * 读取目录下的条目并按类别排序
	 */
	@Override
	public final void onFolderItemsLoaded(AsyncResult<List<PlaybackRecord>> callback, String dir, int type,
			int videoToUserId, Subtitle subtitle, int userId) {
		// Parameter order changes here: userId goes in as offset, videoToUserId as the sort field
		// and type as the sort order.
		handler.post(new LoadSortedItemsTask(this, this, callback, dir, userId, subtitle,
				videoToUserId, type, callback));
	}

	/*
	 * 通过文件列表接口读取目录下的条目并按类别排序
	 */
	@Override
	public final void onFolderListed(AsyncResult<List<PlaybackRecord>> callback, String dir, int type,
			int videoToUserId, Subtitle subtitle, int userId) {
		// Uses the same mapping as onFolderItemsLoaded; only the listing call inside the task
		// differs.
		handler.post(new LoadSortedItemsAltTask(this, this, callback, dir, userId, subtitle,
				videoToUserId, type, callback));
	}

	/*
	 * 读取全部条目
	 */
	@Override
	public final void onItemsLoaded(AsyncResult<List<MediaFile2>> callback) {
		handler.post(new LoadServerItemsTask(this, this, callback, callback));
	}

	/*
	 * 通过Protocol、Host、path读取文件信息
	 */
	@Override
	public final void onItemLoaded(AsyncResult<MediaFile2> callback, String pro, String host, String path) {
		handler.post(new GetServerItemTask(this, this, callback, pro, host, path, callback));
	}

	/*
	 * 保存server的数据
	 */

	@Override
	public final void onItemSaved(AsyncResult<Boolean> callback, String pro, String type,
			String server, String user, String pwd,String path) {
		// UpdateItemTask takes type before pro and pwd before user, not in this method's parameter
		// order.
		handler.post(new UpdateItemTask(this, this, callback, type, pro, server, pwd, user, path, callback));
	}

	/*
	 * 删除Server
	 */
	@Override
	public final void onItemRemoved(AsyncResult<Boolean> callback,String protocol, String host, String path) {
		handler.post(new RemoveServerItemTask(this, this, callback, protocol, host, path, callback));
	}

	/*
	 * 检查path
	 */
	@Override
	public final void onItemChecked(AsyncResult<Boolean> callback,String path) {
		handler.post(new SetItemFlagTask(this, this, callback, path, callback));
	}
	
	
    /*
     * 读取目录
     */
	@Override
	public final void onFolderLoaded(AsyncResult<PlaybackRecord> callback, String dir) {
		handler.post(new GetFolderTask(this, this, callback, dir, callback));
	}

	@Override
	public final void onItemSelected(Subtitle subtitle) {
		getNetworkService().showNotification(subtitle);
	}

	/*
	 * 退出时中断线程并释放ServerThread
	 */
	@Override
	public final void onRefresh() {
		if (handler != null) {
			// ServerManagerThread.shutdown is called next whether or not a handler existed.
			handler.getLooper().getThread().interrupt();//线程将被中断
		}
		ServerManagerThread.shutdown();
	}
}
