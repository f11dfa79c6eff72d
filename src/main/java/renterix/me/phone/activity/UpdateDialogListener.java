/*
 * Handles an update check result for HomeActivity. State 0 shows the update dialog for the
 * returned response, state 1 clears update.notice, and other states do nothing.
 */
package renterix.me.phone.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import renterix.me.phone.helper.Prefs;

final class UpdateDialogListener
  implements UmengUpdateListener
{
  final HomeActivity activity;

  UpdateDialogListener(HomeActivity homeactivity)
  {
    this.activity = homeactivity;
  }
  
  @Override
  public final void onUpdateReturned(int state, UpdateResponse response) {
    // A null or finishing activity is skipped, so no dialog is shown over a closing window.
    if ((this.activity == null) || (this.activity.isFinishing()))
    {
      return;
    }
    
    switch (state) {
    case 0:
      UmengUpdateAgent.showUpdateDialog(this.activity, response);
      break;
    case 1:
      Prefs.putBoolean("update.notice", false);
      break;
    }
  }
}
