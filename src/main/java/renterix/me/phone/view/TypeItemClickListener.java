/*
 * Row click handler for Screentypelist. It rewrites every row map's "choose" entry, refreshes the
 * list adapter, and finally reports screen.selectedPosition, not the tapped position, to
 * onProgress.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Marks the tapped row "YES" and all others "NO". onError fires once, with the tapped
 * position.
 */
final class TypeItemClickListener implements AdapterView.OnItemClickListener {
  final Screentypelist screen;

  TypeItemClickListener(final Screentypelist view) {
    screen = view;
  }

  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view,
      final int position, final long id) {
    for (int i = 0; i < screen.listItems.size(); i++) {
      final Map listItem = (Map) screen.listItems.get(i);
      if (i == position) {
        listItem.put("choose", "YES");
        screen.screenListener.onError(position);
      } else {
        listItem.put("choose", "NO");
      }
    }

    screen.listAdapter.notifyDataSetChanged();
    // selectedPosition is not updated in this listener, so onProgress receives whatever value the
    // screen last stored.
    screen.screenListener.onProgress(screen.selectedPosition);
  }
}
