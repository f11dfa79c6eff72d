/*
 * Content observer that makes its DigitalClock recompute its format on every change, with
 * callbacks on a Handler of the constructing thread.
 */
package renterix.me.phone.view;

import android.database.ContentObserver;
import android.os.Handler;

final class ClockSettingsObserver extends ContentObserver {
  final DigitalClock clock;

  public ClockSettingsObserver(final DigitalClock clk) {
    super(new Handler());
    clock = clk;
  }

  @Override
  public final void onChange(final boolean selfChange) {
    clock.updateFormat();
  }
}
