/*
 * Click handler for Screen_listView that always hides the keyboard. Only the confirm button also
 * resets choices, signals completion and clears the search text.
 */
package renterix.me.phone.view;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
  ClearClickListener(final Screen_listView view) {
    screen = view;
  }

  /**
   * The byte argument is ignored; this only delegates.
   */
  ClearClickListener(final Screen_listView view, final byte unused) {
    this(view);
  }

  @Override
  public final void onClick(final View arg0) {
    screen.hideKeyboard();
    if (arg0 == screen.confirmButton) {
      screen.resetChoices();
      screen.screenListener.onComplete();
      screen.searchEdit.getText().clear();
    }
  }

  final Screen_listView screen;
}
