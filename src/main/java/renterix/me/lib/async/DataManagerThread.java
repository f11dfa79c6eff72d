/*
 * Lazily creates one named looper thread that owns the app's DataHandler and wires the thread's
 * Handler into it. getDataHandler records the context, starts the thread on first use and waits
 * until the Handler exists. It then returns the shared DataHandler with the new listener set.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

/**
 * 数据文件相关
 */
public final class DataManagerThread extends Thread
{
    private DataManagerThread()
    {
        super("ManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        handler = new Handler();
        dataHandler.setHandler(handler);
        Looper.loop();
    }

    private volatile Handler handler;
    private static DataManagerThread instance;

    /**
     * Built when the thread object is created, so it captures whatever appContext held at that
     * moment; contexts given to later getDataHandler calls do not reach it.
     */
    private final DataHandler dataHandler = new DataHandler(appContext);
    private static Context appContext = null;
    private static DataManagerThread ensureInstance()
    {
        if (instance == null)
        {
            instance = new DataManagerThread();
            instance.start();
            while(instance.handler == null) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
            }
        }
        return instance;
    }

    public static DataHandler getDataHandler(Context context, ImageCallback imageCallBack) {
        appContext = context;
        final DataHandler dataHandler = ensureInstance().dataHandler;
        dataHandler.setListener(imageCallBack);
        return dataHandler;
    }
}
