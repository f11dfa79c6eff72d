/*
 * Completion callback for the context-menu update action in VideoListFragment2. A true result
 * removes the entry at the given position, refreshes the adapter and shows the empty message if
 * nothing is left. A null or false result only shows a failure toast.
 */
package renterix.me.phone.backup;

import android.widget.Toast;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class MenuDeleteCallback extends AsyncResult<Boolean> {

    final VideoListFragment2 fragment;
    final List items;
    final int position;
    MenuDeleteCallback(VideoListFragment2 fragment,final List items,int position){
        this.fragment = fragment;
        this.items = items;
        this.position = position;
    }

	@Override
	public void run() {
	    if (value != null && value.booleanValue()) {
            items.remove(position);
            fragment.adapter.notifyDataSetChanged();

            if (items == null || items.size() == 0) {
                fragment.showMessage(fragment.activity.getString(R.string.no_resources),3,R.drawable.ic_video);
            }
            // The duration value 1 equals Toast.LENGTH_LONG.
            Toast.makeText(fragment.activity, R.string.delete_succeed, 1).show();
        } else {
            Toast.makeText(fragment.activity, R.string.delete_failed, 1).show();
        }
	}
}
