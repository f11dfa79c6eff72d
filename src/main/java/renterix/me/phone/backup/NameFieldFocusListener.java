/*
 * Keeps the name input's text starting just past the right edge of its label, applying the padding
 * again on every focus change whether focus is gained or lost.
 */
package renterix.me.phone.backup;

import android.view.View;

final class NameFieldFocusListener
  implements View.OnFocusChangeListener
{
 final MediaSourceForm owner;

 NameFieldFocusListener(MediaSourceForm paramMediaSourceForm)
 {
  this.owner = paramMediaSourceForm;
 }

 @Override
 public final void onFocusChange(View paramView, boolean paramBoolean)
 {
  // Leaves 2 pixels of gap after the label and 7 pixels on the right.
  owner.nameInput.setPadding(2 + owner.nameLabel.getRight(), 0, 7, 0);
 }
}
