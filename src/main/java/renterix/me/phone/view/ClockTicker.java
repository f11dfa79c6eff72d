/*
 * Runnable that redraws a DigitalClock in uppercase and posts clock.ticker again, until the
 * clock's stopped flag is set.
 */
package renterix.me.phone.view;

import android.os.SystemClock;
import android.text.format.DateFormat;

import java.util.Locale;

final class ClockTicker implements Runnable {
  final DigitalClock clock;

  ClockTicker(final DigitalClock clk) {
    clock = clk;
  }

  @Override
  public final void run() {
    if (clock.stopped) {
      return;
    }

    clock.calendar.setTimeInMillis(System.currentTimeMillis());
    final CharSequence newTime =
        DateFormat.format(clock.format, clock.calendar);
    clock.setText(newTime.toString().toUpperCase(Locale.getDefault()));
    clock.invalidate();

    final long now = SystemClock.uptimeMillis();
    // Schedules for the next whole second of uptime: now 12345 gives 12345 + 655 = 13000, and an
    // exact 13000 gives 14000.
    final long next = now + (1000 - now % 1000);
    clock.handler.postAtTime(clock.ticker, next);
  }
}
