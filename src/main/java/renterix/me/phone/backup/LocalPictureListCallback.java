/*
 * Fills the presenter's local grid adapter with the photos that loadAlbum's query returns; a null
 * or empty list leaves the loading view showing.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;

final class LocalPictureListCallback extends AsyncResult<List<PhotoFile>> {
	final PictureGridPresenter owner;

	LocalPictureListCallback(PictureGridPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		super.run();
		if (value != null && value.size() > 0) {
			owner.hideLoading();
			owner.localAdapter.setItems(value, true);
		}
	}
}
