/*
 * Caches a private-video row's thumbnail, title and duration views for PrivateVideoAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PrivateVideoHolder {
    final PrivateVideoAdapter adapter;
    ImageView thumbnail;
    TextView titleView;
    TextView sizeView;

    PrivateVideoHolder(PrivateVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
