/*
 * Callback for loader.onPathsRemoved in updatePaths: after the base run it puts the returned
 * directories in the adapter and sets the adapter on the list again. It then scans the new paths
 * it was built with.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.query.callback.AsyncResult;

final class UpdateListTask extends AsyncResult<List<Directory>> {
    final List items;
    final VideoListFragment owner;

    UpdateListTask(VideoListFragment videoListFragment, List list) {
        owner = videoListFragment;
        items = list;
    }

    @Override
    public final void run() {
        super.run();
        owner.adapter.setItems(value, false);
        owner.listView.setAdapter(owner.adapter);
        // hasData is read when this runs, not when the task was created.
        owner.scanPaths(items, owner.hasData, false);
    }
}
