package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.AsyncResult;

final class RenterixPictureListCallback extends AsyncResult<List<PhotoFile>> {
	final PictureGridPresenter owner;

	RenterixPictureListCallback(PictureGridPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		super.run();
		// Loading stays visible unless at least one item arrives. renterixAdapter is created in
		// loadAlbum before this query.
		if (value != null && value.size() > 0) {
			owner.hideLoading();
			owner.renterixAdapter.setItems(value, true);

		} else if (value != null && value.size() == 0) {

		}
	}

}
