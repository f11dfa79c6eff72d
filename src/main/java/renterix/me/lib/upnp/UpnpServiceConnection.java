/*
 * Completes the bind started by UpnpSearchHelper. On connect it stores the service in the helper,
 * reports the devices already in the registry, registers the helper's registry listener and sends
 * a search for all devices. On disconnect it clears the stored service.
 */
package renterix.me.lib.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Iterator;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.header.STAllHeader;
import org.teleal.cling.model.meta.RemoteDevice;

import renterix.me.lib.util.Logger;

/**
 * UPnP搜索服务的连接回调
 */
final class UpnpServiceConnection implements ServiceConnection {
  final UpnpSearchHelper helper;

  UpnpServiceConnection(UpnpSearchHelper upnpSearchHelper) {
    this.helper = upnpSearchHelper;
  }

  /**
   * 当Service Disconnect的时候
   */
  @Override
  public final void onServiceDisconnected(ComponentName name) {
    helper.upnpService = null;
  }

  /**
   * 当Service Connection的时候，获取已经搜索到的已有的设备
   */
  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // The binder is cast to AndroidUpnpService, the interface that the service's library base
    // exposes.
    helper.upnpService = (AndroidUpnpService) service;
    Logger.info("SearchUpnpHelp", "onServiceConnected");
    // Devices known before the listener is attached would not be reported otherwise, because the
    // listener only sees later events.
    Iterator<RemoteDevice> ir = helper.upnpService.getRegistry().getRemoteDevices().iterator();
    while (ir.hasNext()) {
      helper.registryListener.addRemoteDevice(ir.next());
    }
    helper.upnpService.getRegistry().addListener(helper.registryListener);
    // The search goes out after the listener is attached, so answers to it reach the listener.
    helper.upnpService.getControlPoint().search(new STAllHeader());
  }
}
