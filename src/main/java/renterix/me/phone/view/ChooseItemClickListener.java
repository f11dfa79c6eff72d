/*
 * Handles a tap in the sort list of Screen_listView by hiding the keyboard and rewriting every row
 * map's "choose" value: the tapped row toggles between 0 and 1, and every other row becomes -1. It
 * then refreshes the adapter and reports the position and new state to the screen listener.
 */
package renterix.me.phone.view;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class ChooseItemClickListener implements AdapterView.OnItemClickListener {
  final Screen_listView screen;

  ChooseItemClickListener(final Screen_listView scr) {
    screen = scr;
  }

  @Override
  public final void onItemClick(final AdapterView<?> arg0, final View arg1,
      final int arg2, final long arg3) {
    screen.hideKeyboard();
    int choice = 0;
    for (int i = 0; i < screen.sortList.size(); i++) {
      if (i == arg2) {
        final int status =
            (Integer) ((Map) screen.sortList.get(i)).get("choose");
        // -1 (unselected) and 1 switch to 0, 0 switches to 1
        if (status != -1 && status != 1) {
          choice = 1;
        } else {
          choice = 0;
        }
        ((Map) screen.sortList.get(i)).put("choose", choice);
      } else {
        ((Map) screen.sortList.get(i)).put("choose", -1);
      }
    }
    screen.sortAdapter.notifyDataSetChanged();
    // The tapped row's new state is passed along: a row at -1 or 1 reports 0, and a row at 0
    // reports 1.
    screen.screenListener.onSizeChanged(arg2, choice);
  }
}
