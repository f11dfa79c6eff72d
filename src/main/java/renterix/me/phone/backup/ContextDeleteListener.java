/*
 * Positive-button handler for the missing-file dialog raised by the context-menu encrypt action.
 * It keeps the list, item and path, so that on confirm it asks the fragment's loader to delete
 * path, and ContextDeleteTask later removes item from list.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

import java.util.List;

import renterix.me.lib.model.VideoItem;

final class ContextDeleteListener implements DialogInterface.OnClickListener {
    final LocalVideoFragment owner;

    final List list;

    final VideoItem item;

    final String path;

    ContextDeleteListener(LocalVideoFragment owner, List list, VideoItem item, String path) {
        this.owner = owner;
        this.list = list;
        this.item = item;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.loader.onMovieDeleted(new ContextDeleteTask(this), path);
    }
}
