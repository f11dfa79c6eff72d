/*
 * Runs on the thread that CrashHandler.install starts. It fills the handler's info map through
 * collectDeviceInfo, then sends all entries as key=value lines in one string to
 * CorePlayer.ntLogOutPut.
 */
package renterix.me.lib.util;

import cn.pellador.player.CorePlayer;

import java.util.Iterator;
import java.util.Map;

final class DeviceInfoTask implements Runnable
  {
	final CrashHandler handler;
    DeviceInfoTask(CrashHandler owner)
    {
    	handler = owner;
    }

    public final void run()
    {
      handler.collectDeviceInfo(handler.context);
      StringBuffer array = new StringBuffer();
      Iterator iterator = handler.info.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        array.append((String)entry.getKey() + "=" + (String)entry.getValue() + "\n");
      }

      CorePlayer.ntLogOutPut(array.toString());
    }
  }
