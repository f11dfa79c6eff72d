/*
 * Tears down network state for MainActivity. It shuts down the UPnP registry if a service is
 * available and sends an offline notice for the current session server if one is set. It then
 * unbinds the UPnP service and clears the shared UpnpSearchHelper instance.
 */
package renterix.me.phone.activity;

import org.teleal.cling.android.AndroidUpnpService;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.upnp.UpnpSearchHelper;
import renterix.me.lib.util.HeartbeatManager;
import renterix.me.lib.util.SessionManager;

final class ShutdownTask
  implements Runnable
{
  final MainActivity activity;

  ShutdownTask(MainActivity mainactivity)
  {
    this.activity = mainactivity;
  }
  
  @Override
  public final void run() {
    Subtitle localSubtitle = SessionManager.getInstance().getServer();
    AndroidUpnpService localAndroidUpnpService = this.activity.upnpHelper.getUpnpService();
    if (localAndroidUpnpService != null) {
      localAndroidUpnpService.getRegistry().shutdown();
    }
    if (localSubtitle != null) {
      HeartbeatManager.getInstance().notifyOffline(localSubtitle, this.activity.getApplicationContext());
    }
    this.activity.upnpHelper.unbindUpnpService();
    UpnpSearchHelper.clearInstance();
  }
}
