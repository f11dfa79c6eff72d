/*
 * Opens the detail page for a tapped list row. It sends the item's title as id_data and its
 * thumbnail as content to FragmentManagerActivity with type.extra 18.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.pellador.app.item.ItemLinks;
import renterix.me.phone.activity.FragmentManagerActivity;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpListFragment fragment;

	HelpItemClickListener(HelpListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes the adapter list directly, with no header offset. id_data and content
		// are the same keys WebPageFragment reads as page id and title.
		String title = ((ItemLinks) fragment.adapter.getItems().get(position)).title;
		String thumbnail = ((ItemLinks) fragment.adapter.getItems().get(position)).thumbnail;
		Intent intent = new Intent(fragment.getActivity(),
				FragmentManagerActivity.class);
		intent.putExtra("type.extra", 18);
		intent.putExtra("id_data", title);
		intent.putExtra("content", thumbnail);
		fragment.getActivity().startActivity(intent);
	}
}
