/*
 * execute removes the named source through the owner's plugin service, then sets the separate
 * asyncResult to true.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

/**
 * Removes a folder by name through the plugin service.
 */
final class RemoveFolderTask extends Task<Boolean> {
    final FileRequestDispatcher outer;
    final String name;
    final AsyncResult result;

    /**
     * errorCallback and callback go to Task; asyncResult is the one execute sets, and it may be a
     * different object from callback.
     */
    RemoveFolderTask(FileRequestDispatcher owner, ErrorCallback errorCallback, AsyncResult callback, String name, AsyncResult asyncResult) {
        super(errorCallback, callback);
        this.outer = owner;
        this.name = name;
        this.result = asyncResult;
    }

    @Override
    public final void execute() {
        this.outer.getPluginService().removeSource(this.name);
        // Set only after removeFolder returns normally; an exception skips it.
        this.result.value = true;
    }
}
