/*
 * Caches a resource row's title and check icon views for SourceAdapter.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SourceHolder {
    final SourceAdapter adapter;
    TextView titleView;
    ImageView checkIcon;

    SourceHolder(SourceAdapter adapter) {
        this.adapter = adapter;
    }
}
