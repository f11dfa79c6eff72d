/*
 * Handles the confirm button of the missing-file dialog in VideoListFragment2 by asking the
 * fragment's loader to delete the record for path. The DeleteTask it creates reads items and video
 * back from this object when the call completes.
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

import java.util.List;

import renterix.me.lib.model.VideoItem;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final VideoListFragment2 fragment;
    final List items;
    final VideoItem video;
    final String path;

    DeleteConfirmListener(VideoListFragment2 fragment, final List items,final VideoItem video,final String path) {
        this.fragment = fragment;
        this.items = items;
        this.video = video;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        fragment.loader.onMovieDeleted(new DeleteTask(this), path);
    }
}
