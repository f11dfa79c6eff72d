/*
 * Queries one page of pictures through the owner's player service on the handler thread and stores
 * the PictureResult in the result callback; NetListManager.onFilteredResult builds it from its own
 * arguments.
 */
package renterix.me.lib.async;

import java.util.List;
import java.util.Map;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class FetchPagedTask extends Task<jsonrpc.api.result.PictureResult> {
    final NetListManager                owner;
    final AsyncResult<jsonrpc.api.result.PictureResult> callback;
    /**
     * offset holds the constructor's start argument; all request values are kept as given.
     */
    final int                    offset;
    final int                    count;
    final List<String>           fields;
    final List<String>           types;
    final Map<String, List<String>> filter;
    final int                    sort;

    FetchPagedTask(NetListManager netMedia, ErrorCallback errorCallback,
                         AsyncResult<jsonrpc.api.result.PictureResult> listCallback, AsyncResult<jsonrpc.api.result.PictureResult> callback,
                         int start, int count,
                         List<String> fields, List<String> types,
                         Map<String, List<String>> filter, int sort) {
        super(errorCallback, listCallback);
        this.owner = netMedia;
        this.callback = callback;
        this.offset = start;
        this.count = count;
        this.fields = fields;
        this.types = types;
        this.filter = filter;
        this.sort = sort;
    }

    @Override
    public final void execute() {
        // The owner itself goes first, ahead of offset, count, fields, types, filter and sort, and
        // the result is stored as returned.
        this.callback.value = this.owner.getPlayerService().queryPictures(this.owner,this.offset, this.count, this.fields,this.types,this.filter,this.sort);
    }
}
