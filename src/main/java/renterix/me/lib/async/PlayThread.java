/*
 * Keeps one looper thread for playback work and the PlayHandler that posts to it. getPlayHandler
 * records the context, starts the thread on first use and spins until run has created the Handler.
 * release quits the looper and clears the instance, so the next call builds a fresh thread and
 * PlayHandler.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import renterix.me.lib.callback.ImageCallback;

/**
 * 播放的线程
 */
public final class PlayThread extends Thread
{
    private PlayThread()
    {
        super("PlayManagerThread");
    }

    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        handler = new Handler();
        playHandler.setHandler(handler);
        Looper.loop();
    }

    private Handler handler;
    private static PlayThread instance;

    /**
     * Constructed with appContext as it is when the thread object is created, so getPlayHandler
     * must set the context first.
     */
    private final PlayHandler playHandler = new PlayHandler(appContext);
    private static Context appContext = null;
    private static PlayThread ensureInstance()
    {
        if (instance == null)
        {
            instance = new PlayThread();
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

    public static PlayHandler getPlayHandler(Context context, ImageCallback imageCallBack) {
        appContext = context; //context调用的时候传入进来
        final PlayHandler playHandler = ensureInstance().playHandler;
        playHandler.setListener(imageCallBack);
        return playHandler;
    }

    /*
     * 退出playManger
     */
    public synchronized static void release(){
    	if(instance != null && instance.handler != null){
    		// Looper.quit drops messages still queued, so posted tasks that have not started never
    		// run.
    		instance.handler.getLooper().quit();
    		instance = null;
    	}
    }

}
