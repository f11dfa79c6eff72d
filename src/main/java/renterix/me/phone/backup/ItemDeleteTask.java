/*
 * After the loader's delete for ItemDeleteListener completes, it removes the item from the shared
 * list and refreshes the adapter, whatever Boolean came back.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class ItemDeleteTask extends AsyncResult<Boolean> {
    final ItemDeleteListener listener;

    ItemDeleteTask(ItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.list.remove(listener.item);
        listener.owner.adapter.notifyDataSetChanged();
    }
}
