/*
 * Lists PrivVideo entries, each row showing a title, a duration and a thumbnail whose URL
 * ImageUrlBuilder builds from the item's thumbnail field. Each request is paired with a new
 * PrivateVideoImageListener. That listener wraps the bitmap it receives in a layer with the
 * private_vidoe_grid_cover drawable.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.VideoModel.PrivVideo;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.ImageUrlBuilder;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.lib.util.StringUtils;
import renterix.me.phone.R;

public class PrivateVideoAdapter extends BaseListAdapter<PrivVideo> {
    public static final String TAG = PrivateVideoAdapter.class.getSimpleName();

    protected BaseCallback loader;
    protected ListView listView;
    /**
     * Shared by every row's request; built once per adapter with RGB_565.
     */
    protected d_2 displayOptions = new e_2().e()
        .a(true).f().d().a(Bitmap.Config.RGB_565).g();

    public PrivateVideoAdapter(Context context) {
        super(context);
    }

    public final void setLoader(BaseCallback loader) {
        this.loader = loader;
    }
    
    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PrivateVideoHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_media_source, null);
            holder = new PrivateVideoHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.extra);
            convertView.setTag(holder);
        } else {
            holder = (PrivateVideoHolder) convertView.getTag();
        }

        final PrivVideo item = items.get(position);
        holder.titleView.setText(item.title);
        String url = item.thumbnail;
        Integer sizeStr = item.duration;
        long size = 0;
        // duration is in seconds and may be null or -1, both shown as 0. Otherwise it is scaled to
        // milliseconds in long arithmetic, e.g. 90 becomes 90000.
        if (sizeStr == null || sizeStr == -1) {
            size = 0;
            holder.sizeView.setText(StringUtils.formatDuration(size));
        } else {
            size = sizeStr * 1000L;
            holder.sizeView.setText(StringUtils.formatDuration(size));
        }

        // The raw thumbnail field is passed through ImageUrlBuilder before the request is made.
        url = ImageUrlBuilder.build(url);
        // A fresh listener per bind, holding the adapter so it can reach its context.
        com.a.a.b.f.d listener = new PrivateVideoImageListener(this);
        f_2.a().a(url, holder.thumbnail, displayOptions, listener);
        return convertView;
    }
}
