/*
 * Waits for the header's slide-away animation to end, then tells the pull-to-refresh list that its
 * refresh is done.
 */
package renterix.me.phone.activity;

import android.view.animation.Animation;

/**
 * Once the list has slid its refreshing header away, the refresh is shown complete.
 */
final class SmbAnimationListener implements Animation.AnimationListener {

    final SmbAnimationTask task;

    SmbAnimationListener(SmbAnimationTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Completing only at the end keeps the list from jumping while the header is still moving.
        task.activity.listView.onRefreshComplete();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
