/*
 * Flattens the year-grouped date result into filter rows, one for each entry inside each year,
 * placed after a blank row that holds the total, and shows them as type 0. The type list is then
 * hidden and the filter list shown, whether or not the result was null.
 */
package renterix.me.phone.backup;

import android.view.View;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.PictureDates;
import jsonrpc.api.call.model.PictureModel;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.helper.ServerInfo;

final class PictureDatesCallback
		extends
			AsyncResult<List<PictureModel.PictureDates>> {
	final PictureFilterPanel owner;

	PictureDatesCallback(PictureFilterPanel owner) {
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
				String year = Integer.toString(value.get(i).c);
				for (int j = 0; j < value.get(i).b.size(); j++) {
					ServerInfo svrInfos = new ServerInfo();
					// The name is the year, a dot, then the entry name, the same two-part form
					// that setSource and setAspect split on the dot.
					svrInfos.name = year + "." + value.get(i).b.get(j).b;
					svrInfos.port = value.get(i).b.get(j).c;
					total = svrInfos.port + total;
					owner.pictureItems.add(svrInfos);
				}
			}
			owner.pictureItems.get(0).port = total;
			owner.showItems(owner.pictureItems, 0);

		}
		owner.typeListView.setVisibility(View.GONE);
		owner.filterListView.setVisibility(View.VISIBLE);

	}
}
