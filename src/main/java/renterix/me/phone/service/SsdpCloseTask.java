/*
 * Clears networkAvailable first, runs SsdpStopTask inline to stop SSDP, then removes every server
 * found on the network that is gone.
 */
package renterix.me.phone.service;

/**
 * The network is gone: stops SSDP, and the servers found are lost.
 */
final class SsdpCloseTask implements Runnable {

    final SearchVmsService searchService;

    SsdpCloseTask(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        searchService.networkAvailable = false;
        new SsdpStopTask(searchService).run();
        searchService.removeAllServers();
    }
}
