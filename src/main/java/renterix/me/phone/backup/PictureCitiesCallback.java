/*
 * Builds the city filter rows from the async result and shows them through showItems as type 1. It
 * then hides the type list and reveals the filter list, even when the result is null.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.PictureCitys;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.helper.ServerInfo;

final class PictureCitiesCallback
		extends
			AsyncResult<List<PictureModel.PictureCitys>> {
	final PictureFilterPanel owner;

	PictureCitiesCallback(PictureFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		if (value != null) {
			if (owner.pictureItems.size() > 0) {
				owner.pictureItems.clear();
			}
			ServerInfo svrInfo = new ServerInfo();
			owner.pictureItems.add(svrInfo);
			int total = 0;
			for (int i = 0; i < value.size(); i++) {
				ServerInfo svrInfos = new ServerInfo();
				svrInfos.name = value.get(i).b;
				svrInfos.port = value.get(i).c;
				total = svrInfos.port + total;
				owner.pictureItems.add(svrInfos);
			}
			// The leading blank row carries the sum: cities counting 3 and 5 give it 8.
			owner.pictureItems.get(0).port = total;
			owner.showItems(owner.pictureItems, 1);

		}
		owner.typeListView.setVisibility(View.GONE);
		owner.filterListView.setVisibility(View.VISIBLE);

	}

}
