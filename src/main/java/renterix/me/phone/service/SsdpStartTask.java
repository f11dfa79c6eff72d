/*
 * Starts the Ssdp object and sends a search for VMS_SERVICE only when start returns true. With
 * ssdp null or a failed start, no search goes out; SsdpSearchTask reuses the same constant.
 */
package renterix.me.phone.service;

/**
 * Starts SSDP and searches for the media servers.
 */
final class SsdpStartTask implements Runnable {

    /** The service the media servers offer. */
    static final String VMS_SERVICE = "_vms-web._tcp";

    final SearchVmsService searchService;

    SsdpStartTask(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        if (searchService.ssdp != null && searchService.ssdp.start()) {
            searchService.ssdp.search(VMS_SERVICE);
        }
    }
}
