/*
 * Calls updateServer with the server given at construction, as a Runnable that can be queued for
 * any AbstractService subclass.
 */
package renterix.me.phone.service;

import renterix.me.lib.model.Subtitle;

/**
 * Takes a changed server in the place of the one found.
 */
final class ServerRefreshTask implements Runnable {

    final AbstractService service;
    final Subtitle server;

    ServerRefreshTask(AbstractService service, Subtitle server) {
        this.service = service;
        this.server = server;
    }

    @Override
    public final void run() {
        service.updateServer(server);
    }
}
