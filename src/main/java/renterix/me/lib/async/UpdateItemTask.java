/*
 * Task that sends an item update through the server handler's network service, carrying id, path,
 * name, key, value and extra strings, and stores the returned value in the result.
 */
package renterix.me.lib.async;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.query.callback.ErrorCallback;

final class UpdateItemTask
extends Task<Boolean> {
    final AsyncResult result;
    final String path;
    final String id;
    final String key;
    final String extra;
    final String value;
    final String name;
    final ServerHandler handler;

    /**
     * The constructor order is id, path, name, key, value, extra, and execute passes them to
     * updateItem in the same order after the handler. A new argument must therefore be added in
     * both places.
     */
    UpdateItemTask(final ServerHandler serverHandler, final ErrorCallback errorCallback, final AsyncResult asyncResult, final String id, final String path, final String name, final String key, final String value, final String extra, final AsyncResult result) {
        super(errorCallback, asyncResult);
        this.handler = serverHandler;
        this.id = id;
        this.path = path;
        this.name = name;
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.result = result;
    }

    @Override
    public final void execute() {
        this.result.value = this.handler.getNetworkService().updateItem(this.handler, this.id, this.path, this.name, this.key, this.value, this.extra);
    }
}
