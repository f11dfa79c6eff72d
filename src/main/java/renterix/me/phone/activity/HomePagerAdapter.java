/*
 * Serves HomeActivity's tabs to a ViewPager from two parallel lists. tabTitles sets the page count
 * and the titles, while fragments supplies the page at the same index. fragments must therefore
 * hold at least as many entries as tabTitles.
 */
package renterix.me.phone.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import renterix.me.lib.util.Logger;

final class HomePagerAdapter
  extends FragmentPagerAdapter
{
  final HomeActivity activity;

  public HomePagerAdapter(HomeActivity homeactivity, FragmentManager fm)
  {
    super(fm);
    this.activity = homeactivity;
  }
  
  @Override
  public final Fragment getItem(int position) {
    Logger.info(HomeActivity.TAG, "fragments=" + this.activity.fragments.get(position));
    return (Fragment)this.activity.fragments.get(position);
  }
  
  @Override
  public final CharSequence getPageTitle(int position) {
    return (CharSequence)this.activity.tabTitles.get(position % this.activity.tabTitles.size());
  }
  
  @Override
  public final int getCount() {
    return this.activity.tabTitles.size();
  }
  
  @Override
  public final int getItemPosition(Object object) {
    // -2 is PagerAdapter.POSITION_NONE, so the pager treats every page as moved and rebuilds its
    // pages on each notifyDataSetChanged.
    return -2;
  }
}
