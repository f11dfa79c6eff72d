/*
 * Renders the play queue. Each Playlist entry shows its duration, a thumbnail fetched from the
 * host's /image/ path for its file, and a selection icon. A section title appears wherever the
 * current flag differs from the previous entry's. The base URL comes from HostManager's shared
 * instance, and selection comes from the inherited selectedPositions.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;

import jsonrpc.api.call.model.SelveVelMode.Playlist;
import jsonrpc.api.call.model.SelveVelMode;
import jsonrpc.api.util.HostManager;
import jsonrpc.api.util.UrlCoder;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.StringUtils;
import renterix.me.phone.R;

/**
 * 播放队列适配器
 */
public class PlaylistAdapter extends BaseListAdapter<Playlist> {

    private static final String TAG = PlaylistAdapter.class.getSimpleName();

    protected d_2 displayOptions;
    protected BaseCallback loader;
    protected ListView listView;

    public PlaylistAdapter(Context context, ListView listView) {
        super(context);

        this.listView = listView;
        // Built once with IN_SAMPLE_INT and RGB_565, then reused for every row's request.
        displayOptions = new e_2().e().a(true)
            .a(com.a.a.b.a.e.IN_SAMPLE_INT).f().d().a(Bitmap.Config.RGB_565)
            .g();
    }

    public final void setLoader(BaseCallback loader) {
        this.loader = loader;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PlaylistHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.music_playqueue_item, null);
            holder = new PlaylistHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.music_playqueue_item_section);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.music_playqueue_item_img);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.music_playqueue_item_select_ig);
            holder.sizeView = (TextView) convertView.findViewById(R.id.music_playqueue_item_duration);
            convertView.setTag(holder);
        } else {
            holder = (PlaylistHolder) convertView.getTag();
        }

        final Playlist item = items.get(position);
        int duration = item.duration;
        String path = item.file;
        holder.thumbnail.setTag(path);
        Logger.info(TAG, "file" + path);
        boolean section = item.current;

        // Compares with the previous entry's current flag. The first entry has no predecessor, so
        // lastSection stays false and position 0 gets a header only when it is current. E.g. flags
        // true, true, false show "current" above 0, nothing above 1 and "next" above 2.
        boolean lastSection = false;
        if (position - 1 >= 0) {
            lastSection = items.get(position - 1).current;
        }

        if (lastSection != section) {
            holder.titleView.setVisibility(View.VISIBLE);
            int resid = section ? R.string.current_playqueue_text : R.string.next_playqueue_text;
            holder.titleView.setText(resid);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // duration is in seconds and formatDuration receives milliseconds, e.g. 185 becomes
        // 185000; the product is computed in int, so it stays exact only up to 2147483 seconds.
        holder.sizeView.setText(StringUtils.formatDuration(duration * 1000));

        // the video path is URL-encoded twice: once inside the image:// URI, once as a whole
        String encoded = UrlCoder.encode("image://video@" + UrlCoder.encode(path, "UTF-8"), "UTF-8");
        // The doubly encoded URI is appended after "/image/" to the base URL of HostManager's
        // shared instance, so every thumbnail is requested from that host.
        String url = HostManager.getInstance().getBaseUrl() + "/image/" + encoded;
        f_2.a().a(url, holder.thumbnail, displayOptions);

        // The selected state is set on every bind, so recycled rows never carry over an earlier
        // selection.
        if (selectedPositions.contains(position)) {
            Logger.info(TAG, "position" + position);
            holder.checkIcon.setSelected(true);
        } else {
            holder.checkIcon.setSelected(false);
        }

        return convertView;
    }
}
