/*
 * Reacts to page changes in MainActivity. When Config2.version is 0, it restarts the fragment now
 * shown by calling stop and then start on it, and it logs every selection.
 */
package renterix.me.phone.activity;

import android.support.v4.view.ViewPager;

import renterix.me.lib.util.Logger;
import renterix.me.phone.fragment.BaseDetailFragment;
import renterix.me.phone.helper.Config2;

public final class PageChangeListener
  extends ViewPager.SimpleOnPageChangeListener
{
  final MainActivity activity;

  public PageChangeListener(MainActivity mainactivity)
  {
    this.activity = mainactivity;
  }
  
  @Override
  public final void onPageSelected(int position)
  {
    if (position != 0 || Config2.version != 1)
    {
    	int version = Config2.version;
    }
    
    // The fragment is looked up by getCurrentItem rather than by position, and a null result from
    // getFragment is skipped.
    if (Config2.version == 0) {
    	BaseDetailFragment detail = this.activity.getFragment(this.activity.viewPager.getCurrentItem());
      
      if (detail != null) {
        detail.stop();
        detail.start();
      }
    }
    
    Logger.info(MainActivity.TAG, "onPageSelected");
  }
}
