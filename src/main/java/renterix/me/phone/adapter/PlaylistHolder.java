/*
 * Caches a queue row's thumbnail, selection icon, section title and duration views for
 * PlaylistAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistHolder {
    final PlaylistAdapter adapter;

    ImageView thumbnail;
    ImageView checkIcon;
    TextView titleView;
    TextView sizeView;

    PlaylistHolder(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }
}
