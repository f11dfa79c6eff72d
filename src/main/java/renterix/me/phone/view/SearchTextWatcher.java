/*
 * Text watcher for the search box of Screen_listView. Only onTextChanged reacts: for non-null text
 * it logs it, sends it to the screen listener's onMessage and then calls onComplete, on every
 * keystroke.
 */
package renterix.me.phone.view;

import android.text.Editable;
import android.text.TextWatcher;

import renterix.me.lib.util.Logger;

final class SearchTextWatcher implements TextWatcher {
  final Screen_listView screen;

  SearchTextWatcher(final Screen_listView scr) {
    screen = scr;
  }

  @Override
  public final void afterTextChanged(final Editable s) {
  }

  @Override
  public final void beforeTextChanged(final CharSequence s, final int start,
      final int count, final int after) {
  }

  @Override
  public final void onTextChanged(final CharSequence s, final int start,
      final int before, final int count) {
    if (s != null) {
      Logger.info("Screen_listView", "onTextChanged" + s);
      screen.screenListener.onMessage(s.toString());
      screen.screenListener.onComplete();
    }
  }
}
