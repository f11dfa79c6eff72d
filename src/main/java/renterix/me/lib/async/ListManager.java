/*
 * Posts each group-link query as a ListQueryTask to its handler. It passes itself as owner and
 * error callback, and the same AsyncResult as both callback and result slot.
 */
package renterix.me.lib.async;

import android.content.Context;

import cn.pellador.app.item.ItemLinks;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ItemGroupCallback;

import java.util.List;

public final class ListManager extends BaseController implements ItemGroupCallback {
    public ListManager(Context ctx) {
        super(ctx);
    }

    @Override
    public final void onGroupsLoaded(AsyncResult<List<ItemLinks>> result, String name, String type, String filter) {
        handler.post(new ListQueryTask(this, this, result, result, name, type, filter));
    }
}
