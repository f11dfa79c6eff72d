/*
 * Runs one item-links query with a name, type and filter through the owning ListManager's device
 * service on its looper thread, and stores the returned list in the shared AsyncResult.
 */
package renterix.me.lib.async;

import cn.pellador.app.item.ItemLinks;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

import java.util.List;

final class ListQueryTask extends Task<List<ItemLinks>> {
    final ListManager outer;
    final AsyncResult result;
    final String name;
    final String type;
    final String filter;

    ListQueryTask(ListManager owner, ErrorCallback errorCallback, AsyncResult callback, AsyncResult asyncResult, String name, String type, String filter) {
        super(errorCallback, callback);
        this.outer = owner;
        this.result = asyncResult;
        this.name = name;
        this.type = type;
        this.filter = filter;
    }

    @Override
    public final void execute() {
        // All three strings go to getItemLinks unchanged, in the order name, type, filter.
        this.result.value = this.outer.getDeviceService().getItemLinks(this.name, this.type, this.filter);
    }
}
