/*
 * Dialog button handler for VideoListFragment. It passes path to the owner's checkVideo, then
 * removes the matching directory entry and refreshes the adapter. The removal works through equals
 * against a new Directory(0, path).
 */
package renterix.me.phone.backup;

import android.content.DialogInterface;

import java.util.List;

import renterix.me.lib.model.Directory;

final class RemoveItemListener implements DialogInterface.OnClickListener {
    final VideoListFragment owner;
    final String path;
    final List items;

    RemoveItemListener(VideoListFragment owner, String path, List items) {
        this.owner = owner;
        this.path = path;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.checkVideo(path);
        items.remove(new Directory(0,path));
        owner.adapter.notifyDataSetChanged();
    }
}
