/*
 * Always stops the fragment's scan animation, then fills its adapter and hides loading only when
 * the result holds at least one source.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.MediaSource;
import renterix.me.lib.query.callback.AsyncResult;

final class RefreshListCallback extends AsyncResult<List<MediaSource>> {
	final AlbumFragment owner;

	RefreshListCallback(AlbumFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.hideScanAnimation(owner);

		if (value != null && value.size() > 0) {
			owner.adapter.setItems(value, true);

			owner.hideLoading();
		} else if (value != null && value.size() == 0) {

		}
	}
}
