package com.cydevia.common;

import com.cydevia.debug.Diagnostics;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * simple wrapper for the underlying executor service that
 * implements threadpools for asynchronous tasks.
 */
public final class ExecutorManager {
    private static final String TAG = ExecutorManager.class.getName();
    private static int MAX_THREADS = 5;
    private static int QUEUE_DEPTH = 100;

    private static final ArrayBlockingQueue<Runnable> blockingQueue = new ArrayBlockingQueue<Runnable>(QUEUE_DEPTH, true);
    /**
     * Core and max are both 5, so the pool stays at 5 threads. Once all 5 are busy and 100 tasks
     * are queued, submit throws RejectedExecutionException.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 5000L, TimeUnit.MILLISECONDS, blockingQueue);

    /**
     * Get direct access to the ExecutorService here.
     *
     * @return shared executor service, configured as a thread pool
     */
    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Convenience method for submitting a task, in the form of a Runnable, to the
     * ExecutorService.
     *
     * @param runnable runnable task
     *
     * @return a future for the task - null if there was an error
     */
    public static Future<?> run(final Runnable runnable) {

        try {
            return executor.submit(runnable);
        }
        catch (RejectedExecutionException ex) {
            Diagnostics.e(TAG, ex);
        }

        return null;
    }

    /**
     * Useful function for rejecting asynchronous requests if the executor queue
     * is already too busy.
     *
     * @return true if the queue can accept another request right now
     */
    public static boolean isNewRequestAllowed() {
        // True while fewer than 100 tasks are queued. This check and a later submit are separate
        // steps, so run() can still return null.
        return blockingQueue.size() <= (QUEUE_DEPTH - 1);
    }
}
