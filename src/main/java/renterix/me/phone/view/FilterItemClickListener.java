/*
 * Handles taps on the filter list's rows. Each row map's "choose" flag is kept in step with the
 * filters held by PictureFilterListView, row 0's flag is kept true only while no filter is chosen,
 * and the adapter is then refreshed.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Entry 0 (all) clears the filter of the list's mode; another entry is added to it or taken out.
 * When the last one is taken out, entry 0 is chosen again.
 */
final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final PictureFilterListView view;

    FilterItemClickListener(PictureFilterListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        if (position == 0) {
            PictureFilterListView.clearFilters(view);
        } else {
            Map<String, Object> entry = view.listItems.get(position);
            if (Boolean.TRUE.equals(entry.get("choose"))) {
                PictureFilterListView.removeFilter(view, entry);
                entry.put("choose", false);
                // Row 0 is checked again only when the removal left no filter. For example,
                // removing one of two chosen filters leaves one, so row 0 stays unchecked.
                view.listItems.get(0).put("choose", PictureFilterListView.getFilterCount(view) == 0);
            } else {
                PictureFilterListView.addFilter(view, entry);
                entry.put("choose", true);
                view.listItems.get(0).put("choose", false);
            }
        }
        // The adapter is notified on every path, including a tap on row 0, so the check marks are
        // redrawn.
        view.adapter.notifyDataSetChanged();
    }
}
