/*
 * Item click handler for the type list of Screen_listView. It hides the keyboard, reads the "name"
 * and "type" entries of the tapped row's map, and passes them with the position to onTrackChanged.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
  final Screen_listView screen;

  ItemSelectListener(final Screen_listView scr) {
    screen = scr;
  }

  @Override
  public final void onItemClick(final AdapterView<?> arg0, final View arg1,
      final int arg2, final long arg3) {
    screen.hideKeyboard();
    final String name =
        ((Map) screen.typeList.get(arg2)).get("name").toString();
    final String type =
        ((Map) screen.typeList.get(arg2)).get("type").toString();
    screen.screenListener.onTrackChanged(arg2, name, type);
  }
}
