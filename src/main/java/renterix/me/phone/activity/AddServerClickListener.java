/*
 * Opens AddServerActivity from the SMB manager screen, putting the extra type.extra with the value
 * smb on the intent.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.view.View;

final class AddServerClickListener
  implements View.OnClickListener
{
  final SmbManagerAcitvity activity;

  AddServerClickListener(SmbManagerAcitvity acitvity)
  {
    this.activity = acitvity;
  }
  
  @Override
  public final void onClick(View button) {
    Intent intent = new Intent(this.activity, AddServerActivity.class);
    intent.putExtra("type.extra", "smb");
    this.activity.startActivity(intent);
  }
}
