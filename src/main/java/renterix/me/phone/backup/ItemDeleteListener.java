/*
 * Delete handler for the dialog shown when a tapped list entry no longer exists on disk. It holds
 * the adapter's list, the tapped item and its path, asks the loader to delete that path, and
 * leaves the list update to ItemDeleteTask.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

import java.util.List;

import renterix.me.lib.model.VideoItem;

final class ItemDeleteListener implements DialogInterface.OnClickListener {
    final LocalVideoFragment owner;
    final List list;
    final VideoItem item;
    final String path;

    ItemDeleteListener(LocalVideoFragment owner, List list, VideoItem item, String path) {
        this.owner = owner;
        this.list = list;
        this.item = item;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.loader.onMovieDeleted(new ItemDeleteTask(this), path);
    }
}
