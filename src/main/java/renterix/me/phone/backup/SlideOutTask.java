/*
 * Slides the owner's list up by its own height over 500 ms and attaches a
 * SlideOutAnimationListener; slideOutList posts it through the handler.
 */
package renterix.me.phone.backup;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class SlideOutTask implements Runnable {
    final VideoListFragment owner;

    SlideOutTask(VideoListFragment videoListFragment) {
        owner = videoListFragment;
    }

    @Override
    public final void run() {
        // Only the y end changes: for a height of 800, the list moves from 0 to -800.
        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, owner.listView.getViewHeight() * -1);
        anim.setDuration(500L);
        owner.listView.startAnimation(anim);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setAnimationListener(new SlideOutAnimationListener(this));
    }
}
