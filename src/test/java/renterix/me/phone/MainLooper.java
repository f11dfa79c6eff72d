/*
 * Polls a condition while draining the Robolectric main looper, so tests can wait for work that
 * other threads post to the main thread.
 */
package renterix.me.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The tests' wait for what the app hands to its main looper from other threads. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper until the condition holds, for at most 20 s of real time. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // idle() runs only tasks already queued; the 10 ms sleep gives other threads time to post
        // more, and the final assert fails the test if 20 s pass with the condition still false.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
