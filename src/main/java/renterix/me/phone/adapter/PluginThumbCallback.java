/*
 * Sets a loaded plugin thumbnail on the listView child tagged with its key. A null bitmap or a
 * missing view leaves the default icon, and the tag is kept.
 */
package renterix.me.phone.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import renterix.me.lib.async.ThumbnailCallback;

final class PluginThumbCallback implements ThumbnailCallback {
	final PluginListAdapter adapter;

	PluginThumbCallback(PluginListAdapter pluginListAdapter) {
		adapter = pluginListAdapter;
	}

	@Override
	public final void onThumbnailReady(Bitmap bitmap, String key) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(key);
		if ((imageView != null) && (bitmap != null))
			imageView.setImageBitmap(bitmap);
	}
}
