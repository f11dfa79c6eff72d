/*
 * Binds add-on items to rows and fetches their icons asynchronously. getView tags each icon view
 * with the item's thumb URL, shows a placeholder, then asks imageLoader for the artwork with this
 * adapter as the callback. onThumbnailReady later finds the view by that tag inside listView, so
 * both setters must be called before icons can appear; without a listView the bitmap is dropped.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pellador.libAddons.IAddonsMgrImpl;
import renterix.me.lib.async.ThumbnailCallback;
import renterix.me.lib.model.Resource;
import renterix.me.lib.query.callback.ItemListCallback;
import renterix.me.phone.R;

/**
 * Installed add-on channels: icon, name and summary. Icons are requested through the image loader
 * and drawn on the row whose icon still carries the thumb URL as its tag.
 */
public final class InstallChannelListAdapter extends BaseListAdapter<IAddonsMgrImpl.AddonItem> implements ThumbnailCallback {

	private ItemListCallback imageLoader;
	private ListView listView;

	public InstallChannelListAdapter(Context context) {
		super(context);
	}

	public final void setImageLoader(ItemListCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	public final void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.installchannelitem, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.channel_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.channel_name);
		TextView summaryView = (TextView) convertView.findViewById(R.id.channel_summary);

		IAddonsMgrImpl.AddonItem item = items.get(position);
		nameView.setText(item.m_strName);
		summaryView.setText(item.m_strSummary);
		// The tag is rewritten on every bind, so a recycled row that now shows another item no
		// longer matches the old URL, and a late bitmap for the old item finds no view.
		iconView.setTag(item.m_strThumb);
		// The placeholder also replaces any icon left over from a recycled row until the thumbnail
		// arrives.
		iconView.setImageResource(R.drawable.internet_favorite);
		if (imageLoader != null && item.m_strThumb != null) {
			imageLoader.saveArtwork(this, new Resource("addons_pic", item.m_strThumb, -1), context, "addons_pic", item.m_strThumb);
		}
		return convertView;
	}

	@Override
	public final void onThumbnailReady(Bitmap bitmap, String key) {
		// The lookup works only when the key handed back equals the thumb string set as the tag; a
		// null bitmap leaves the placeholder in place.
		ImageView imageView = listView == null ? null : (ImageView) listView.findViewWithTag(key);
		if (imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
