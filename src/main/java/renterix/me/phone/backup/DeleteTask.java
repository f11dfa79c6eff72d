/*
 * Completion callback for DeleteConfirmListener. It removes the video from the shared list and
 * refreshes the adapter, without checking the Boolean result.
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class DeleteTask extends AsyncResult<Boolean> {

    final DeleteConfirmListener parent;
    DeleteTask(DeleteConfirmListener parent){
        this.parent = parent;
    }

	@Override
	public void run() {
	    parent.items.remove(parent.video);
	    parent.fragment.adapter.notifyDataSetChanged();
	}
}
