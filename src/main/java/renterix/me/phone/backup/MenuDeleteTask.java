/*
 * After the delete call completes, removes the video from the shared list, refreshes the adapter
 * and shows the no-resources message if the list is empty. The Boolean result is not inspected.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class MenuDeleteTask extends AsyncResult<Boolean> {
    final MenuDeleteConfirmListener parent;
    MenuDeleteTask(MenuDeleteConfirmListener parent){
        this.parent = parent;
    }
	@Override
	public void run() {
        parent.data.remove(parent.video);
        parent.fragment.adapter.notifyDataSetChanged();

        if (parent.data == null || parent.data.size() == 0) {
            parent.fragment.showMessage(parent.fragment.activity.getString(R.string.no_resources),3,R.drawable.ic_video);
        }
	}
}
