/*
 * Lazily created singleton that wraps a fixed-size executor and runs submitted Runnables on pooled
 * threads.
 */
package renterix.me.lib.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool
{
    private static ThreadPool instance;
    private ExecutorService executor;
    
    private ThreadPool() {
        // The pool holds twice the processor count; for example, 4 processors give 8 threads, and
        // further submissions wait in the executor's queue.
        this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    }
    
    public static ThreadPool getInstance() {
        if (ThreadPool.instance == null) {
            ThreadPool.instance = new ThreadPool();
        }
        return ThreadPool.instance;
    }
    
    public final void execute(final Runnable runnable) {
        this.executor.execute(runnable);
    }
}
