/*
 * Builds the device filter rows behind a blank first row that holds the total, and shows them as
 * type 2. Each row has a name, a count and a url, which showItems stores under "uuid". The filter
 * list then replaces the type list, even for a null result.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.PictureDevices;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.helper.ServerInfo;

final class PictureDevicesCallback
		extends
			AsyncResult<List<PictureModel.PictureDevices>> {
	final PictureFilterPanel owner;

	PictureDevicesCallback(PictureFilterPanel owner) {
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
				svrInfos.port = value.get(i).d;
				svrInfos.url = value.get(i).c;
				total = svrInfos.port + total;
				owner.pictureItems.add(svrInfos);
			}
			// The blank row gets the sum of all device counts: 2 and 7 make 9.
			owner.pictureItems.get(0).port = total;
			owner.showItems(owner.pictureItems, 2);

		}
		owner.typeListView.setVisibility(View.GONE);
		owner.filterListView.setVisibility(View.VISIBLE);

	}

}
