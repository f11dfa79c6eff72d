/*
 * Keeps a server and the JmDNSService so that removeServer can run later as a queued Runnable on
 * whichever thread runs the task.
 */
package renterix.me.phone.service;

import renterix.me.lib.model.Subtitle;

/**
 * Drops a server from the servers found.
 */
final class RemoveServiceTask implements Runnable {

    final JmDNSService service;
    final Subtitle server;

    RemoveServiceTask(JmDNSService service, Subtitle server) {
        this.service = service;
        this.server = server;
    }

    @Override
    public final void run() {
        service.removeServer(server);
    }
}
