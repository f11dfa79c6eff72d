/*
 * Extends BaseCallback with one ItemLinks list result, requested with three Strings.
 */
package renterix.me.lib.query.callback;

import java.util.List;

import cn.pellador.app.item.ItemLinks;

public interface ItemGroupCallback extends BaseCallback {
	void onGroupsLoaded(AsyncResult<List<ItemLinks>> listener, String key, String object, String value);
}
