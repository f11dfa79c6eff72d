/*
 * Handles one page result for PictureGridFragment. It always clears both loading flags and records
 * the next offset and total. It then either empties the list on an empty page, or appends the page
 * and moves the null footer entry so it stays last.
 */
package renterix.me.phone.backup;

import java.util.List;

import jsonrpc.api.call.model.PictureModel.PictureDetails;
import jsonrpc.api.call.model.PictureModel;
import jsonrpc.api.result.PictureResult;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;

final class PictureLoadCallback extends AsyncResult<PictureResult>
{
	final PictureGridFragment fragment;

	PictureLoadCallback(PictureGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		fragment.loading = false;
		fragment.loadingMore = false;
		if (value != null)
		{
			fragment.nextOffset = value.end;
			fragment.totalSize = value.total;
		}
		Logger.info(PictureGridFragment.TAG, "end" + fragment.nextOffset + "totalSize" + fragment.totalSize);
		if ((value != null) && (value.items != null) && (value.items.size() == 0))
		{
			fragment.resetList();
			fragment.adapter.setEnabled(false);
		} else if ((value != null) && (value.items != null)
				&& (value.items.size() > 0))
		{
			fragment.hideLoading();
			List<PictureDetails> pictures = fragment.getPictures();
			if ((fragment.adapter != null)
					&& (fragment.adapter.isEnabled())
					&& (pictures != null) && (pictures.size() > 0))
			{
				// The trailing entry is the footer left by the previous page; it is removed so the
				// new items follow the real pictures.
				PictureDetails picture = pictures.get(pictures.size() - 1);
				pictures.remove(picture);
			}
			fragment.adapter.addItems(value.items);
			int start = value.start;
			List<PictureDetails> pictures2 = fragment.getPictures();
			// Treated as the last page when every item is loaded or the page came back short:
			// start 0 and end 40 with pageSize 40 keep the footer, while end 25 drops it.
			if (((pictures2 != null) && (pictures2.size() == fragment.totalSize))
					|| (fragment.nextOffset - start < fragment.pageSize))
			{
				fragment.adapter.setEnabled(false);
				fragment.adapter.notifyDataSetChanged();
			} else
			{
				List<PictureDetails> pictures3 = fragment.getPictures();
				if (pictures3 != null)
				{
					// null entry stands for the load-more footer
					pictures3.add(null);
				}
				fragment.adapter.setEnabled(true);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

}
