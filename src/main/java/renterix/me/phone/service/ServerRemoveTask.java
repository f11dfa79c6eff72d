/*
 * Calls removeServer with the server given at construction; unlike RemoveServiceTask, it accepts
 * any AbstractService, not only JmDNSService.
 */
package renterix.me.phone.service;

import renterix.me.lib.model.Subtitle;

/**
 * Drops a server from the servers found.
 */
final class ServerRemoveTask implements Runnable {

    final AbstractService service;
    final Subtitle server;

    ServerRemoveTask(AbstractService service, Subtitle server) {
        this.service = service;
        this.server = server;
    }

    @Override
    public final void run() {
        service.removeServer(server);
    }
}
