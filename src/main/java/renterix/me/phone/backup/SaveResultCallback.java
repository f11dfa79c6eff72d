/*
 * Handles the reply to an edit: true sets result code 1 and closes the activity, while false shows
 * a failure toast and keeps the form open.
 */
package renterix.me.phone.backup;

import android.content.Intent;
import android.widget.Toast;

import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.phone.R;

final class SaveResultCallback extends AsyncResult<Boolean>
{
  final MediaSourceForm owner;

  SaveResultCallback(MediaSourceForm paramMediaSourceForm)
  {
    this.owner = paramMediaSourceForm;
  }

  @Override
  public final void run()
  {
    if (value.booleanValue())
    {
      Intent localIntent = new Intent();
      owner.activity.setResult(1, localIntent);
      owner.activity.finish();
      return;
    }
    Toast.makeText(owner.activity, R.string.setting_fail, 0).show();
  }
}
