package renterix.me.phone.service;

/**
 * Stops and releases the SearchVmsService SSDP instance and clears the field; the null check makes
 * a repeat run do nothing.
 */
final class SsdpStopTask implements Runnable {

    final SearchVmsService searchService;

    SsdpStopTask(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        if (searchService.ssdp != null) {
            searchService.ssdp.stop();
            // Stop comes before uninit, and the field is set to null last, so later tasks see no
            // instance.
            searchService.ssdp.uinitSsdp();
            searchService.ssdp = null;
        }
    }
}
