/*
 * On each page selection it stores the index in both currentIndex and position on
 * ThumbnailController, hides the controls if they are showing, and rewrites the indicator as a
 * 1-based count over the item total.
 */
package renterix.me.phone.backup;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change listener that tracks the selected page and updates the page indicator.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ThumbnailController owner;

    PageChangeListener(ThumbnailController owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        owner.currentIndex = position;
        owner.position = position;
        // Swiping while the controls are visible hides them and dims the bars, as the hiding
        // branch of onReady does.
        if (owner.controlsLayout.getVisibility() == View.VISIBLE) {
            owner.controlsLayout.setVisibility(View.GONE);
            owner.pager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        // The first + adds numbers because evaluation runs left to right, so for the third of five
        // items position 2 gives "3/5".
        owner.pageIndicator.setText(owner.position + 1 + "/" + owner.toggleControls.size());
    }
}
