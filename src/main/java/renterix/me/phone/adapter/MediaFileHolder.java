/*
 * Caches one media row's views for MediaFileAdapter and is handed to ThumbLoadCallback; checkBox
 * is public, the other views package-private.
 */
package renterix.me.phone.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import renterix.me.phone.view.FoldingLineTextView;

public final class MediaFileHolder {
    final MediaFileAdapter adapter;
    ImageView thumbnail;
    public CheckBox checkBox;
    FoldingLineTextView titleView;
    TextView sizeView;

    public MediaFileHolder(MediaFileAdapter adapter) {
        this.adapter = adapter;
    }
}
