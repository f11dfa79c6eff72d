/*
 * Exposes the inherited cacheStore as an ItemSource by direct delegation: it reads StreamInfo by
 * position, deletes it, and inserts it with a flag, adding no checks of its own.
 */
package renterix.me.lib.channel;

import android.content.Context;

import renterix.me.lib.model.StreamInfo;
import renterix.me.lib.query.ItemSource;

public final class ItemProvider extends BaseService implements ItemSource {
    public ItemProvider(Context ctx) {
        super(ctx);
    }

    @Override
    public final StreamInfo getItem(int index) {
        return cacheStore.findByPosition(index);
    }

    @Override
    public final void removeItem(StreamInfo info) {
        cacheStore.delete(info);
    }

    @Override
    public final void putItem(StreamInfo info, int flag) {
        cacheStore.insertAt(info, flag);
    }
}
