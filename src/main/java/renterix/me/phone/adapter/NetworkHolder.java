/*
 * Caches one network row's views for NetworkAdapter; extraView is hidden at inflation, and
 * checkBox is the only public view.
 */
package renterix.me.phone.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class NetworkHolder {
    final NetworkAdapter adapter;
    ImageView icon;
    public CheckBox checkBox;
    TextView nameView;
    TextView extraView;
    TextView addressView;

    public NetworkHolder(NetworkAdapter adapter) {
        this.adapter = adapter;
    }
}
