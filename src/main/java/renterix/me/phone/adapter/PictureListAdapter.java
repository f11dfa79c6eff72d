/*
 * Binds PictureDetails items to image cells through ImageGridAdapter's bindImage, using path plus
 * file name as the location. When the inherited enabled flag is set, the last position is rendered
 * by getFooterView instead.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import jsonrpc.api.call.model.PictureModel.PictureDetails;

import jsonrpc.api.call.model.PictureModel;
public final class PictureListAdapter extends ImageGridAdapter<PictureModel.PictureDetails> {

	public static final String TAG = MovieListAdapter.class.getSimpleName();

	public PictureListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		
		// With enabled set, 5 items give 4 picture cells and a footer at index 4.
		if (enabled && position == items.size() - 1) {
			itemView = getFooterView(parent);
		} else {
			PictureModel.PictureDetails picture = items.get(position);
			String name = picture.fileName;
			// picture.path and picture.fileName are joined with no separator added.
			itemView = bindImage(convertView, picture.path + name);
		}

		return itemView;
	}
}
