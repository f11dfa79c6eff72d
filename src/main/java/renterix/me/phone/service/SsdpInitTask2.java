/*
 * Sets networkAvailable, runs SsdpInitTask inline only when no Ssdp object exists yet, then runs
 * SsdpStartTask. The init has to come first because SsdpStartTask does nothing while ssdp is null.
 */
package renterix.me.phone.service;

/**
 * The network is back: sets SSDP up if it isn't, and starts searching again.
 */
final class SsdpInitTask2 implements Runnable {

    final SearchVmsService searchService;

    SsdpInitTask2(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        searchService.networkAvailable = true;
        if (searchService.ssdp == null) {
            new SsdpInitTask(searchService).run();
        }
        new SsdpStartTask(searchService).run();
    }
}
