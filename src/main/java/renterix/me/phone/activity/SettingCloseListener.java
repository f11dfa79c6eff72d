/*
 * Closes the sub-settings screen, first setting result code 15 with an empty intent so the opening
 * activity receives that code.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.view.View;

final class SettingCloseListener
  implements View.OnClickListener
{
  final SubSettingActivity activity;

  SettingCloseListener(SubSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    this.activity.setResult(15, intent);
    this.activity.finish();
  }
}
