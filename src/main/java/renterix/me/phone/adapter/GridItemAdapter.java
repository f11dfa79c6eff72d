/*
 * Fills a photo grid with PhotoFile items in layout_index_grid_item cells. Position 0 is drawn as
 * a back-folder cell with no title. Every other cell gets a launcher-icon placeholder, a folder or
 * image background, the item name, and a thumbnail URL passed with its ImageView to f_2.a().a.
 * Cell views are cached in GridItemViewHolder tags.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

public final class GridItemAdapter extends BaseListAdapter<PhotoFile> {

	protected d_2 imageOptions;
	protected BaseCallback loader;
	protected GridView gridView;

	public GridItemAdapter(Context context, GridView gridView) {
		super(context);
		this.gridView = gridView;
		imageOptions = new e_2().e()
				.a(true).f().d().a(Bitmap.Config.RGB_565).g();
	}

	public final void setLoader(BaseCallback loader) {
		this.loader = loader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_index_grid_item, null);
			viewHolder = new GridItemViewHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.image_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridItemViewHolder) convertView.getTag();
		}

		PhotoFile item = getItems().get(position);
		// Clears any bitmap left over from a recycled cell, so the position 0 cell shows no stale
		// image.
		viewHolder.imageView.setImageBitmap(null);

		if (position != 0) {
			String path = item.getPath();
			viewHolder.imageView.setTag(path);
			
			try {
				Bitmap bitmap = BitmapUtils.decodeResource(context, R.drawable.ic_launcher);
				viewHolder.imageView.setImageBitmap(bitmap);
			} catch (OutOfMemoryError e) {
				// the placeholder is skipped when memory runs low
			}

			viewHolder.titleView.setVisibility(View.VISIBLE);

			if (item.isDirectory()) {
				viewHolder.imageView.setBackgroundResource(R.drawable.album_list_selector_folder_bg);
			} else {
				viewHolder.imageView.setBackgroundResource(R.drawable.album_list_selector_image_bg);
			}

			try {
				String thumbIs;

				if (path.endsWith("/transform?size=thumb")) {
					thumbIs = URLEncoder.encode(path, "UTF-8");
				} else {
					thumbIs = URLEncoder.encode("image://" + URLEncoder.encode(path, "UTF-8")
							+ "/transform?size=thumb", "UTF-8");
				}

				String thumbPath = jsonrpc.api.util.HostManager.getInstance().getBaseUrl() + "/image/" + thumbIs;
				f_2.a().a(thumbPath, viewHolder.imageView);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			viewHolder.titleView.setText(item.getName());
		} else {
			viewHolder.imageView.setBackgroundResource(R.drawable.photo_back_folder_selector);
			viewHolder.titleView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
