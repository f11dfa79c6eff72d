/*
 * Ends the owner's refresh only when the slide-out animation finishes, reaching the owner through
 * the SlideOutTask that started it; animation start and repeat are ignored.
 */
package renterix.me.phone.backup;

import android.view.animation.Animation;

/**
 * Once the folder list has slid its refreshing header away, the refresh is shown complete.
 */
final class SlideOutAnimationListener implements Animation.AnimationListener {

    final SlideOutTask task;

    SlideOutAnimationListener(SlideOutTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.owner.stopRefresh();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
