/*
 * Runs when the loader delivers the collection: the rows replace the adapter's list, then the
 * header button gets the edit icon and becomes clickable.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.NetworkItem;
import renterix.me.lib.query.callback.AsyncResult;

/**
 * Shows the loaded collection and lets the header button start edit mode.
 */
final class CollectListCallback extends AsyncResult<List<NetworkItem>> {

    final CollectFragment owner;

    CollectListCallback(CollectFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter.setItems(value, true);
        owner.setActionButtonEnabled();
    }
}
