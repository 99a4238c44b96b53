/*
 * Pairs a Runnable with an int priority and orders instances so that a higher priority compares as
 * smaller and sorts earlier.
 */
package com.yahoo.gemini.ads.utils;

public class TaskRunnable implements Comparable<TaskRunnable> {


    private Runnable mRunnable;
    private int mPriority;

    public TaskRunnable(Runnable runnable, int priority) {
        mRunnable = runnable;
        mPriority = priority;
    }

    public Runnable getRunnable() {
        return mRunnable;
    }
    
    // Higher priority sorts first
    @Override
    public int compareTo(TaskRunnable obj) {		
		return obj.mPriority - mPriority;
    }
}
