/*
 * Shows PhotoFile items as an image-only grid, requesting each cell's picture from the file's path
 * with a d_2 built once in the constructor. A recycled cell gets its holder back from the view tag
 * and is blanked before each new request.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import renterix.me.lib.model.PhotoFile;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.R;

public final class ImageGridAdapter2 extends BaseListAdapter<PhotoFile> {

	protected d_2 displayOptions;
	protected GridView gridView;
	protected BaseCallback loader;

	public ImageGridAdapter2(Context context, GridView gridView) {
		super(context);
		this.gridView = gridView;
		// Same chain as GridAdapter's, with IN_SAMPLE_POWER_OF_2 added; bitmaps use RGB_565.
		displayOptions = new e_2().a().b()
				.c().a(com.a.a.b.a.e.IN_SAMPLE_POWER_OF_2).e().a(false).f().a(Bitmap.Config.RGB_565)
				.g();
	}

	public final void setLoader(BaseCallback loader) {
		this.loader = loader;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ImageGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_media_grid_image, null);
			holder = new ImageGridHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.grid_image);
			convertView.setTag(holder);

		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}

		// Reads through getItems() rather than the items field, and position must lie within that
		// list.
		final PhotoFile item = getItems().get(position);
		// Blanks the reused ImageView, so a recycled cell shows no earlier photo while the new
		// path is requested.
		holder.thumbnail.setImageBitmap(null);
		String filePath = item.getPath();
		f_2.a().a("file://"+filePath, holder.thumbnail, displayOptions);
		return convertView;
	}


}
