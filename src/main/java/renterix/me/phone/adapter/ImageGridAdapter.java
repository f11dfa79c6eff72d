/*
 * Base for picture grids: for each position a subclass returns either the load-more footer from
 * getFooterView or a picture cell from bindImage. The footer is one shared view, created the first
 * time it is asked for and reset to status 0 each time it is handed out. setFooterStatus reaches
 * it later and does nothing before it exists. enabled, imageLoader and gridView are only stored
 * here, for subclasses to read.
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

import jsonrpc.api.util.ImageUrlBuilder;
import jsonrpc.api.util.UrlCoder;

import renterix.me.lib.query.callback.MapCallback;
import renterix.me.phone.R;
import renterix.me.phone.view.ListViewFooter;

/**
 * Grid of the server's pictures, each shown by its thumbnail from the server. While enabled, the last cell is a load-more footer, whose status
 * (1 while a page loads) the owner reads and sets.
 */
public abstract class ImageGridAdapter<T> extends BaseListAdapter<T> {

	protected boolean enabled = false;
	protected MapCallback imageLoader;
	protected GridView gridView;
	private ListViewFooter footer;
	private final d_2 displayOptions;

	public ImageGridAdapter(Context context) {
		super(context);
		displayOptions = new e_2().e().a(true).f().d().a(Bitmap.Config.RGB_565).g();
	}

	public final void setImageLoader(MapCallback imageLoader) {
		this.imageLoader = imageLoader;
	}

	public final void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Null until the footer cell has been shown once.
	 */
	public final ListViewFooter getFooter() {
		return footer;
	}

	public final void setFooterStatus(int status) {
		if (footer != null) {
			footer.setStatus(status);
		}
	}

	protected final View getFooterView(ViewGroup parent) {
		if (footer == null) {
			footer = new ListViewFooter(context);
		}
		// Every time the footer is handed out again it restarts at status 0, so a status set while
		// it was off screen does not carry over.
		footer.setStatus(0);
		return footer;
	}

	/**
	 * path is the picture's file on the server; the cell loads its thumbnail (/image/).
	 */
	protected final View bindImage(View convertView, String path) {
		// The grid may pass the footer back as a recycled view for a picture position; it has no
		// picture layout, so a fresh griditem_picture cell is inflated instead of reusing it.
		if (convertView == null || convertView == footer) {
			convertView = inflater.inflate(R.layout.griditem_picture, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.picture_iv);
		// Cleared first so a recycled cell does not show the previous picture.
		imageView.setImageBitmap(null);
		f_2.a().a(ImageUrlBuilder.build("image://" + UrlCoder.encode(path, "UTF-8") + "/transform?size=thumb"),
				imageView, displayOptions);
		return convertView;
	}
}
