/*
 * Checks that SelveVelApp.postEvent called on a worker thread delivers to registered listeners
 * only when the main looper runs, and on the main thread. A listener added and then removed before
 * the post must receive nothing.
 */
package renterix.me.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

@RunWith(RobolectricTestRunner.class)
public class SelveVelAppTest {

    @Test
    public void anEventFromAWorkerThreadReachesTheListenersOnTheMainThread() throws Exception {
        final List<Thread> threads = new ArrayList<Thread>();
        ResultListener kept = new ResultListener() {
            @Override
            public void onResult(Result result) {
                // Records the thread each delivery runs on, so the test can check both how many
                // deliveries arrive and where.
                threads.add(Thread.currentThread());
            }
        };
        final List<Result> removedGot = new ArrayList<Result>();
        ResultListener removed = new ResultListener() {
            @Override
            public void onResult(Result result) {
                removedGot.add(result);
            }
        };
        final SelveVelApp app = SelveVelApp.getInstance();
        app.addListener(kept);
        app.addListener(removed);
        // It is removed before any event is posted, so it must get nothing at all.
        app.removeListener(removed);

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                app.postEvent(new Result("refresh.dynamic", null));
            }
        });
        worker.start();
        // join makes sure postEvent has returned on the worker before anything is checked.
        worker.join();
        // Nothing has been delivered yet, so delivery does not happen on the worker thread but is
        // queued for the main looper.
        assertEquals(0, threads.size());
        // Running the queued main-looper tasks performs the delivery on this test thread, which
        // Robolectric treats as the main thread.
        ShadowLooper.idleMainLooper();
        assertEquals(1, threads.size());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(0, removedGot.size());
    }
}
