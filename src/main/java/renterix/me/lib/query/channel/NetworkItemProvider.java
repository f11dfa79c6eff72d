/*
 * Handles NetworkItem records by passing each call straight to the inherited playlistStore. It
 * does no network access and no checks of its own.
 */
package renterix.me.lib.query.channel;

import android.content.Context;

import java.util.List;

import renterix.me.lib.channel.BaseService;
import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.NetworkItemApi;

public final class NetworkItemProvider extends BaseService implements NetworkItemApi {
    public NetworkItemProvider(Context context) {
        super(context);
    }

    @Override
    public final List<NetworkItem> getNetworkItems() {
        return this.playlistStore.findAll();
    }

    @Override
    public final void addNetworkItem(NetworkItem networkItem) {
        // addNetworkItem and saveNetworkItem both call save, so they act the same here. Whether
        // save inserts or updates a record is decided by the store.
        this.playlistStore.save(networkItem);
    }

    @Override
    public final NetworkItem getNetworkItem(String str) {
        // Looks up a record by its path string.
        return this.playlistStore.findByPath(str);
    }

    @Override
    public final void saveNetworkItem(NetworkItem networkItem) {
        this.playlistStore.save(networkItem);
    }

    @Override
    public final void removeNetworkItem(NetworkItem networkItem) {
        this.playlistStore.delete(networkItem);
    }
}
