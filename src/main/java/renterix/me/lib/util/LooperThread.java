/*
 * Prepares a Looper on its own thread and then blocks in Looper.loop, handling messages until that
 * looper quits.
 */
package renterix.me.lib.util;

import android.os.Looper;

  final  class LooperThread extends Thread
  {
	final CrashHandler owner;
    LooperThread(CrashHandler handler)
    {
    	owner = handler;
    }

    public final void run()
    {
      Looper.prepare();
      Looper.loop();
    }
  }
