/*
 * Receives the bind result for HomeActivity. On connect it first calls
 * HomeActivity.onServiceBound, then unwraps the binder into the activity's dynamicService. When
 * that service is present, it copies its inner service into the activity's dynamic field.
 * Disconnection does nothing, so both fields keep their last values.
 */
package renterix.me.phone.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import renterix.me.lib.util.Logger;
import renterix.me.phone.service.DynamicBinder;

final class ActivityServiceConnection
  implements ServiceConnection
{
  final HomeActivity activity;

  ActivityServiceConnection(HomeActivity homeactivity)
  {
    this.activity = homeactivity;
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName cn)
  {
  }
  
  @Override
  public final void onServiceConnected(ComponentName cn, IBinder service)
  {
    HomeActivity.onServiceBound(this.activity);
    // The cast assumes the bound service hands back a DynamicBinder; any other binder throws
    // ClassCastException here.
    this.activity.dynamicService = ((DynamicBinder)service).getService();
    if (this.activity.dynamicService != null) {
      this.activity.dynamic = this.activity.dynamicService.getService();
      Logger.info(HomeActivity.TAG, "mdynamic" + this.activity.dynamic);
    }
  }
}
