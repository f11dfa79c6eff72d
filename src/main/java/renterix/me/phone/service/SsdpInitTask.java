package renterix.me.phone.service;

import cn.pellador.libssdp.Ssdp;

import java.io.File;
import java.io.IOException;

import renterix.me.lib.util.CacheUtils;
import renterix.me.lib.util.Logger;

/**
 * Creates and starts a new Ssdp instance for SearchVmsService, attaches an event listener, and
 * sends the SSDP log into the "/Log" cache folder.
 */
final class SsdpInitTask implements Runnable {

    final SearchVmsService searchService;

    SsdpInitTask(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public final void run() {
        // Replaces whatever instance the field held before; SsdpStopTask is what stops and clears
        // an instance.
        searchService.ssdp = new Ssdp();
        searchService.ssdp.initSsdp();
        // The listener is attached after initSsdp, so events are routed to the service from then
        // on.
        searchService.ssdp.setEventHandler(new SsdpEventListener(searchService));
        try {
            File cache = CacheUtils.getCacheDirWithNoMedia("/Log", true);
            if (cache != null) {
                File dir = new File(cache.getAbsolutePath() + "/");
                searchService.ssdp.initLog(dir.getAbsolutePath(), 8);
            }
        } catch (IOException e) {
            // A log setup failure is only printed and leaves SSDP running without a log.
            e.printStackTrace();
        }
        Logger.info(SearchVmsService.TAG, "init");
    }
}
