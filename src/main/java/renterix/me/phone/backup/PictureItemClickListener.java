/*
 * Opens the tapped picture in BrowseActivity. The adapter's pictures are copied into a MediaItem
 * list with the trailing footer entry dropped, and that list is handed to the app through
 * setSourceList. The activity then receives the title, the tapped grid position and type 2 in its
 * extras. Because the footer is the last cell, a tapped picture's grid position is also its index
 * in the trimmed list.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.item.MediaItem;
import jsonrpc.api.call.model.PictureModel.PictureDetails;

import jsonrpc.api.call.model.PictureModel;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.BrowseActivity;

final class PictureItemClickListener implements AdapterView.OnItemClickListener
{
	final PictureGridFragment fragment;

	PictureItemClickListener(PictureGridFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View cell,
			int position, long itemId)
	{
		List<PictureDetails> pictures = fragment.getPictures();
		List<MediaItem> itemList = new ArrayList<MediaItem>();
		itemList.addAll(pictures);
		// the last entry is the load-more footer placeholder
		if (fragment.adapter.isEnabled())
		{
			itemList.remove(itemList.size() - 1);
		}
		SelveVelApp.getInstance().setSourceList(itemList);
		String title = fragment.activity.getResources().getString(
				R.string.item);
		Intent intent = new Intent(fragment.activity, BrowseActivity.class);
		Bundle extras = new Bundle();
		extras.putString("title", title);
		extras.putInt("position", position);
		extras.putInt("type", 2);
		intent.putExtras(extras);
		fragment.activity.startActivity(intent);
		return;
	}
}
