/*
 * Binds VideoItem entries to list rows showing a title, a formatted duration, an optional
 * selection checkbox and a framed thumbnail. Thumbnails come from the MovieCallback loader. A
 * ready one is drawn at once; otherwise loadArtwork starts with a ThumbLoadCallback, which later
 * finds the row's ImageView in listView by the artwork path set as its tag. Call setLoader and
 * setListView before the lists bind rows: getView dereferences loader for every row, and the
 * callback reads listView.
 */
package renterix.me.phone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import renterix.me.lib.model.VideoItem;
import renterix.me.lib.query.callback.MovieCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.StringUtils;
import renterix.me.phone.R;
import renterix.me.phone.view.FoldingLineTextView;

/**
 * 媒体的listView适配器
 */
@SuppressLint("UseSparseArrays") 
public class MediaFileAdapter extends SelectionAdapter<VideoItem> {
    public static final String TAG = MediaFileAdapter.class.getSimpleName();

    /**
     * Must be set before the first bind, because getView calls it for every row.
     */
    private MovieCallback loader;
    ListView listView;

    public MediaFileAdapter(Context context) {
        super(context);
    }

    public final void setLoader(MovieCallback loader) {
    	this.loader = loader;
    }
    
    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MediaFileHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_media_source, null);
            holder = new MediaFileHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.icon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.titleView = (FoldingLineTextView) convertView.findViewById(R.id.name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.extra);
            convertView.setTag(holder);
        } else {
            holder = (MediaFileHolder) convertView.getTag();
        }

        final VideoItem album = items.get(position);
        holder.titleView.setText(album.getTitle());
        String id = album.getId();
        holder.titleView.setText(album.getTitle());
        String path = album.getArtwork().getPath();
        // The episode number string is parsed as a long and passed to StringUtils.formatDuration.
        // A null or empty value shows a duration of 0, and a non-numeric one throws
        // NumberFormatException.
        String sizeStr = album.getEpisodeNumber();
        long size=0;
        if(TextUtils.isEmpty(sizeStr)) {
        	size=0;
        	holder.sizeView.setText(StringUtils.formatDuration(size));
        }else {
        	size = Long.parseLong(sizeStr);
        	holder.sizeView.setText(StringUtils.formatDuration(size));
        }
        holder.thumbnail.setImageBitmap(null);
        // This tag is the key that ThumbLoadCallback looks up with findViewWithTag. Retagging a
        // recycled row here means it no longer receives the previous item's late thumbnail.
        holder.thumbnail.setTag(path);
        Logger.info(TAG, "getView"+id+"path"+path);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        
        // Only positions below selectedItems.size() whose value is non-null can show as checked.
        // Every other row is cleared, so a recycled checkbox never keeps its old state.
        if (selectedItems!= null && selectedItems.size() > position){
        	boolean isChecked=false;
        	if (selectedItems.get(position)!=null) {
        		isChecked=selectedItems.get(position);
			}
        	
            holder.checkBox.setChecked(isChecked);
        } else {
            holder.checkBox.setChecked(false);
        }
		// A cached thumbnail is layered with media_grid_cover and set directly; if loadThumbnail
		// returns null, the row keeps the blank image set above.
		if (loader.hasThumbnail(album)) {
			Bitmap bitmap=loader.loadThumbnail(album);
			if (bitmap!=null) {
			     Drawable frontDrawable=BitmapUtils.createLayerDrawable(bitmap, context, R.drawable.media_grid_cover);
	            holder.thumbnail.setImageDrawable(frontDrawable);
			}
			
		} else {
			// The callback carries this row's holder, but it places the bitmap by looking up the
			// path tag in listView, so the image lands only if some row still shows that path.
			ThumbLoadCallback callback = new ThumbLoadCallback(MediaFileAdapter.this, holder);

					loader.loadArtwork(callback, album,
							context, album
									.getPicType(),
									path);

		}

        return convertView;
    }

}
