/*
 * Writes the tapped row's index and charset name into the activity's fields and marks that row in
 * the adapter.
 */
package renterix.me.phone.activity;

import android.view.View;
import android.widget.AdapterView;

import renterix.me.lib.util.MediaUtils;

/**
 * The tapped charset becomes the chosen one and is shown checked.
 */
final class EncodeItemClickListener implements AdapterView.OnItemClickListener {

    final EncodeChooseActivity activity;

    EncodeItemClickListener(EncodeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // Row positions index MediaUtils.getCharsetNames(), so the adapter's rows must follow the
        // order of that array.
        activity.selectedCode = MediaUtils.getCharsetNames()[position];
        activity.adapter.selectPosition(position);
        activity.adapter.notifyDataSetChanged();
    }
}
