/*
 * Records the button chosen in the update dialog in the update.notice preference. State 5 clears
 * it, states 6 and 7 set it, and any other state leaves it unchanged.
 */
package renterix.me.phone.activity;

import com.umeng.update.UmengDialogButtonListener;

import renterix.me.phone.helper.Prefs;

final class UpdateButtonListener
  implements UmengDialogButtonListener
{
  final HomeActivity activity;

  UpdateButtonListener(HomeActivity homeactivity)
  {
    this.activity = homeactivity;
  }
  
  @Override
  public final void onClick(int state) {
    switch (state) {
    case 5:
      Prefs.putBoolean("update.notice", false);
      break;
    case 6:
      Prefs.putBoolean("update.notice", true);
      break;
    case 7:
      Prefs.putBoolean("update.notice", true);
    }
  }
}
