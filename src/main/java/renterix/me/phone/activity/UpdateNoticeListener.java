/*
 * Handles an update check without showing a dialog. It only stores in update.notice whether state
 * 0 (true) or state 1 (false) came back; other states and a finishing HomeActivity leave the
 * preference untouched.
 */
package renterix.me.phone.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import renterix.me.phone.helper.Prefs;

final class UpdateNoticeListener
  implements UmengUpdateListener
{
  final HomeActivity activity;

  UpdateNoticeListener(HomeActivity homeactivity)
  {
    this.activity = homeactivity;
  }
  
  @Override
  public final void onUpdateReturned(int state, UpdateResponse response) {
    if ((this.activity == null) || (this.activity.isFinishing()))
    {
      return;
    }
    
    switch (state) {
    case 0:
      Prefs.putBoolean("update.notice", true);
      break;
    case 1:
      Prefs.putBoolean("update.notice", false);
      break;
    }
  }
}
