/*
 * Runs after the loader finishes the delete requested by ContextDeleteListener. It removes the
 * item from the captured list and refreshes the adapter whatever Boolean was returned.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class ContextDeleteTask extends
        AsyncResult<Boolean> {
    final ContextDeleteListener listener;

    ContextDeleteTask(ContextDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.list.remove(listener.item);
        listener.owner.adapter.notifyDataSetChanged();
    }
}
