/*
 * Copies the loader's Boolean answer into owner.active, which AddVideosTask reads before each item
 * to decide whether to continue.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class SetFlagTask extends AsyncResult<Boolean> {
    final VideoListFragment owner;

    SetFlagTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        owner.active = value.booleanValue();
    }
}
