/*
 * Keeps a server and any AbstractService so that addServer can run later as a queued Runnable,
 * whichever subclass the service is.
 */
package renterix.me.phone.service;

import renterix.me.lib.model.Subtitle;

/**
 * Adds a server given by the app to the servers found.
 */
final class ServerAddTask implements Runnable {

    final AbstractService service;
    final Subtitle server;

    ServerAddTask(AbstractService service, Subtitle server) {
        this.service = service;
        this.server = server;
    }

    @Override
    public final void run() {
        service.addServer(server);
    }
}
