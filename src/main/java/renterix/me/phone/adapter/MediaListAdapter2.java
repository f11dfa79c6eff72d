/*
 * Fills rows of LoginInfo with a title, a subtitle, a thumbnail and a check box that mirrors
 * selectedPositions. Each row's thumbnail view is cleared and tagged with the item's thumbUrl,
 * then filled at once from the loader's cache or later through MediaThumbCallback, which looks the
 * view up by that tag in listView. setImageLoader must be called before the first getView, because
 * imageLoader is used without a null check.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import renterix.me.lib.model.LoginInfo;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

public final class MediaListAdapter2 extends BaseListAdapter<LoginInfo> {

	/** 资源加载回调 */
	private BaseCallback imageLoader;
	/** listView */
	ListView listView;

	public MediaListAdapter2(Context context, ListView listView) {
		super(context);
		this.listView = listView;
	}

	public void setImageLoader(BaseCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MediaViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.media_source_list_item2, null);
			holder = new MediaViewHolder(this);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.epi_thumb);
			holder.titleView = (TextView) convertView.findViewById(R.id.epi_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.epi_subtitle);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item);
			convertView.setTag(holder);
		} else {
			holder = (MediaViewHolder) convertView.getTag();
		}
		LoginInfo info = items.get(position);
		final String url = info.thumbUrl;

		// Cleared first, so a recycled row does not show the picture of its previous item while
		// the new one loads.
		holder.thumbView.setImageBitmap(null);
		holder.thumbView.setTag(url);
		holder.titleView.setText(info.title);
		holder.subtitleView.setText(info.subtitle);
		if (selectedPositions.contains(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		// A cached result is set directly, even when loadThumbnail returns null.
		if (imageLoader.hasThumbnail(info)) {
			Bitmap bitmap = imageLoader.loadThumbnail(info);
			holder.thumbView.setImageBitmap(bitmap);
		} else {
			imageLoader.saveArtwork(new MediaThumbCallback(this), info, context, info.getArtworkType(), url);
		}

		return convertView;
	}
}
