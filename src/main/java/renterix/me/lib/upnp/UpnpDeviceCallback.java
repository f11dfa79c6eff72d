package renterix.me.lib.upnp;

import org.teleal.cling.model.meta.Device;

import renterix.me.lib.model.Subtitle;

/**
 * Receives ContentDirectory devices as they are found and lost; removal passes only the record.
 */
public interface UpnpDeviceCallback {
  /**
   * 设备增加
   */
  void onDeviceAdded(Subtitle pc, Device device);

  /**
   * 设备移除
   */
  void onDeviceRemoved(Subtitle pc);
}
