/*
 * Maps Home's page index to a Config2.version value through PAGE_VERSIONS. It does this once at
 * construction for the page already shown and again on every page change. On a page change it also
 * saves the index under "current_page_position" and refreshes Home.
 */
package renterix.me.phone.activity;

import android.support.v4.view.ViewPager;

import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.Prefs;

/**
 * Keeps Home's page: the page shown becomes currentPage (the action button acts on it) and is
 * stored for the next start, and Config2.version names the part of the app it opens.
 */
final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /** Config2.version of each page: local videos, media servers, add-on channels. */
    private static final int[] PAGE_VERSIONS = { 1, 0, 3 };

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
        // Home starts on the stored page without a page change.
        Config2.version = PAGE_VERSIONS[homeActivity.currentPage];
    }

    @Override
    public void onPageSelected(int position) {
        // Positions must stay within 0..2, the range of PAGE_VERSIONS; for example, position 2
        // gives version 3.
        activity.currentPage = position;
        Prefs.putInt("current_page_position", position);
        Config2.version = PAGE_VERSIONS[position];
        // refresh runs last, so it sees the new page and version.
        activity.refresh();
    }
}
