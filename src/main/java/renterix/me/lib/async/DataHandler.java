/*
 * Turns each RoomCallback request into a Task and posts it to handler, so the record, stream-info
 * and delete work runs on the looper thread behind that Handler. Every task gets this object as
 * its ErrorCallback. It also gets the caller's AsyncResult twice: as the Task callback and as the
 * holder that its execute fills in.
 */
package renterix.me.lib.async;

import android.content.Context;

import java.util.List;

import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;
import renterix.me.lib.query.callback.RoomCallback;

/**
 * 数据文件相关操作
 */
 
public final class DataHandler extends BaseController implements ErrorCallback,
        RoomCallback {

    public DataHandler(Context context) {
        super(context);
    }

	/*
	 * 读取记录列表
	 */
    @Override
    public final void onRoomsLoaded(AsyncResult<List<Subtitle>> callback) {
    	// Each method returns at once; the result appears in callback only after the posted task
    	// has run.
    	handler.post(new LoadRecordsTask(this, this, callback, callback));
    }

	/*
	 * 存储记录
	 */
	@Override
	public final void onRoomUpdated(AsyncResult<Boolean> callback, Subtitle subtitle) {
		handler.post(new AddRecordTask(this, this, callback, subtitle, callback));
	}

	/*
	 * 通过videoId读取单条记录
	 */
	@Override
	public final void onRoomLoaded(AsyncResult<Subtitle> callback, int videoId) {
		handler.post(new GetRecordByIdTask(this, this, callback, videoId, callback));
	}

	/*
	 * 通过名称读取记录列表
	 */
	@Override
	public final void onRoomsByName(AsyncResult<List<Subtitle>> callback, String name) {
		// The name arrives as GetRecordsByNameTask's path and is looked up with findItemsByPath.
		handler.post(new GetRecordsByNameTask(this, this, callback, name, callback));
	}

	/*
	 * 解析记录
	 */
	@Override
	public final void onRoomMoved(AsyncResult<Subtitle> callback, Subtitle subtitle) {
		handler.post(new ResolveRecordTask(this, this, callback, subtitle, callback));
	}

	/*
	 * 读取与subtitle对应的记录
	 */
	@Override
	public final void onRoomCopied(AsyncResult<Subtitle> callback, Subtitle subtitle) {
		handler.post(new GetRecordTask(this, this, callback, subtitle, callback));
	}

	/*
	 * 更新id对应记录的url
	 */
	@Override
	public final void onRoomChecked(AsyncResult<Boolean> callback, int id, String url){
		// url is stored as UpdateRecordTask's status and passed to renameSource together with id.
		handler.post(new UpdateRecordTask(this, this, callback, id, url, callback));		
	}

	/*
	 * 通过videoId读取StreamInfo
	 */
	@Override
	public final void onVersionLoaded(AsyncResult<StreamInfo> callback, int videoId) {
		// Unlike the record tasks, LoadVideoInfoTask reads through getThumbService rather than the
		// RPC provider.
		handler.post(new LoadVideoInfoTask(this, this, callback, videoId, callback));
	}

	/*
	 * 删除UserId的记录
	 */
	@Override
	public final void onRoomDeleted(AsyncResult<Boolean> callback, String userId) {
		handler.post(new DeleteRecordTask(this, this, callback, userId, callback));
	}
}
