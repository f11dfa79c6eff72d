/*
 * Completion callback for LocalVideoFragment.deleteAt. On a true result it removes the entry at
 * the saved index, refreshes the adapter, shows the success toast and updates videoCount, showing
 * the empty message when nothing remains. A false or null result only shows the failure toast.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class SingleDeleteTask extends AsyncResult<Boolean> {
    final LocalVideoFragment owner;

    private final List list;

    private final int position;

    SingleDeleteTask(LocalVideoFragment owner, List items, int position) {
        this.owner = owner;
        this.list = items;
        this.position = position;
    }

    @Override
    public final void run() {
        if (value != null && value.booleanValue()) {
            // Removal is by index, so it assumes the list has not been reordered or shortened
            // since deleteAt ran.
            list.remove(position);
            owner.adapter.notifyDataSetChanged();
            Toast.makeText(owner.activity, R.string.encryption_success, 1).show();

            owner.videoCount = list == null ? 0 : list.size();
            if (list == null || list.size() == 0) {
                owner.showMessage(owner.activity.getString(R.string.no_video), 3,
                        R.drawable.no_video_20px);
            }
        } else {
            Toast.makeText(owner.activity, R.string.encryption_failed, 1).show();
        }
    }
}
