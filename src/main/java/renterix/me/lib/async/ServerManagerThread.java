/*
 * Keeps one background looper thread with a ServerHandler and hands out that ServerHandler once
 * its Handler is wired. getServerHandler stores the context first; getInstance then creates and
 * starts the thread and waits until run has built the Handler and given it to the ServerHandler.
 * shutdown quits the looper and drops the instance, so the next getServerHandler starts a fresh
 * thread with a new ServerHandler.
 */
package renterix.me.lib.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import renterix.me.lib.callback.ImageCallback;

/**
 * Looper thread that runs the server handler's queued tasks.
 */
public final class ServerManagerThread
extends Thread {

    private static ServerManagerThread instance = null;
    private final ServerHandler serverHandler;
    /**
     * Volatile so that the polling loop in getInstance sees the write that run makes on the other
     * thread.
     */
    private volatile Handler handler;

    /**
     * The constructor reads this, so only the context stored before the thread is first created
     * reaches its ServerHandler.
     */
    private static Context context = null;
    
    private ServerManagerThread() {
        super("ManagerThread");
        this.serverHandler = new ServerHandler(context);
    }
    
    private static ServerManagerThread getInstance() {
        if (instance == null) {
            instance = new ServerManagerThread();
            instance.start();
            // Polls every 50 ms until run has set handler, so a caller never receives a
            // ServerHandler whose Handler is still unset.
            while (instance.handler == null) {
                // An interruption during sleep is caught and ignored, and the loop keeps polling.
                try {
                    Thread.sleep(50);
                } catch (Exception exception) {
                    // empty catch block
                }
            }
        }
        return instance;
    }

    /**
     * Looper.prepare must come before new Handler() so the Handler binds to this thread's looper.
     * loop() then blocks until shutdown quits it.
     */
    @Override
    public final void run() {
        super.run();
        Looper.prepare();
        this.handler = new Handler();
        this.serverHandler.setHandler(this.handler);
        Looper.loop();
    }

    public static void shutdown() {
        if (instance != null) {
            // Quitting the looper makes loop() in run return, which ends the thread.
            instance.handler.getLooper().quit();
            instance = null;
        }
    }

    public static ServerHandler getServerHandler(Context context, ImageCallback listener) {
        ServerManagerThread.context = context;
        ServerHandler serverHandler = getInstance().serverHandler;
        // The listener is replaced on every call, including when the instance already exists.
        serverHandler.setListener(listener);
        return serverHandler;
    }
}
