/*
 * Handles the reply to adding a source: a non-null result sets result code 1 and closes the
 * activity, and a null result does nothing and shows no message.
 */
package renterix.me.phone.backup;

import android.content.Intent;

import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.query.callback.AsyncResult;

final class SaveSuccessCallback extends AsyncResult<MediaFile2>
{
 final MediaSourceForm owner;

 SaveSuccessCallback(MediaSourceForm paramMediaSourceForm)
 {
  this.owner = paramMediaSourceForm;
 }

 @Override
 public final void run()
 {
  if (value != null)
  {
   Intent localIntent = new Intent();
   owner.activity.setResult(1, localIntent);
   owner.activity.finish();
  }
 }
}
