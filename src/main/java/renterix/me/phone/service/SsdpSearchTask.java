/*
 * Sends one more search for VMS_SERVICE on the Ssdp object that already exists; it never starts
 * SSDP and does nothing while ssdp is null.
 */
package renterix.me.phone.service;

/**
 * Searches again for the media servers.
 */
final class SsdpSearchTask implements Runnable {

    final SearchVmsService searchService;

    SsdpSearchTask(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        if (searchService.ssdp != null) {
            searchService.ssdp.search(SsdpStartTask.VMS_SERVICE);
        }
    }
}
