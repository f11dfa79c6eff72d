/*
 * Bridges the SSDP library's callbacks into SearchVmsService: each event's data string is parsed
 * by parseVmsServer and passed to addServer or removeServer.
 */
package renterix.me.phone.service;

import cn.pellador.libssdp.Ssdp;

/**
 * The SSDP library's events: each carries a service's description, which the service parses into
 * a server found or lost.
 */
final class SsdpEventListener implements Ssdp.SsdpEvent {

    final SearchVmsService searchService;

    SsdpEventListener(SearchVmsService service) {
        searchService = service;
    }

    @Override
    public void OnAddService(String data) {
        searchService.addServer(searchService.parseVmsServer(data));
    }

    @Override
    public void OnRemoveService(String data) {
        // A removal goes through the same parse as an add, so the server to drop is rebuilt from
        // the event's data.
        searchService.removeServer(searchService.parseVmsServer(data));
    }
}
