/*
 * Completion callback that, for each VideoItem in the delivered list, deletes the file at the
 * item's artwork path through MediaUtils, in list order.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.MediaUtils;

final class ListPathTask extends AsyncResult<List<VideoItem>> {

    final VideoListFragment owner;

    ListPathTask(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (final VideoItem item : value) {
            final String path = item.getArtwork().getPath();
            MediaUtils.deleteFile(path);
        }
    }
}
