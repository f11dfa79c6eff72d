/*
 * Opens EncodeChooseActivity for the form's encoding, passing both the charset name shown in the
 * view and the value kept in the view's tag.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.view.View;

import renterix.me.phone.activity.EncodeChooseActivity;

final class EncodeChooserClickListener
  implements View.OnClickListener
{
 final ServerConfigForm owner;

 EncodeChooserClickListener(ServerConfigForm paramServerConfigForm)
 {
  this.owner = paramServerConfigForm;
 }

 @Override
 public final void onClick(View paramView)
 {
  Intent localIntent = new Intent(owner.activity, EncodeChooseActivity.class);
  localIntent.putExtra("code.type.entry", owner.encodingView.getText().toString());
  localIntent.putExtra("code.type", (String)owner.encodingView.getTag());
  // Uses request code 0. The tag must be a String or null because of the cast.
  owner.activity.startActivityForResult(localIntent, 0);
 }
}
