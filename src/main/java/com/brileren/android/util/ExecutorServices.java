/*
 * Holds an executor, a scheduler and an array of futures together so they can be passed around as
 * one object. The array reference is stored and returned as given, so writes to its slots are seen
 * by everyone holding this object.
 */
package com.brileren.android.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorServices {

    private final ExecutorService executorService;

    private final ScheduledExecutorService scheduler;

    private final Future<?>[] futures;


    public ExecutorServices (ExecutorService executorService, ScheduledExecutorService scheduler,
            Future<?>[] futures) {
        this.executorService = executorService;
        this.scheduler = scheduler;
        this.futures = futures;
    }


    public ExecutorService getExecutorService () {
        return this.executorService;
    }


    public ScheduledExecutorService getScheduler () {
        return this.scheduler;
    }


    public Future<?>[] getFutures () {
        return this.futures;
    }

}
