/*
 * On the UI thread, ends the polling loop by clearing airPlayActive, then calls recover on the
 * controller.
 */
package renterix.me.phone.backup;

final class PollStopRunnable implements Runnable {

    final PollRunnable pollRunnable;

    PollStopRunnable(PollRunnable pollRunnable) {
        this.pollRunnable = pollRunnable;
    }

    @Override
    public final void run() {
    	pollRunnable.controller.airPlayActive = false;
    	pollRunnable.controller.recover();
    }
}
