package com.yahoo.gemini.ads.utils;

import android.util.Log;

import com.yahoo.gemini.ads.Constants;

import java.util.concurrent.ThreadFactory;

/*
 * Implements ThreadFactory and assigns a custom name for the Thread.
 * Currently the thread names are sequential. 
 * Also there is a code to catch the uncaught exceptions in the threads.
 */

public class YGeminiSDKThreadFactory implements ThreadFactory {

	private String mFactoryName; //name to be associated with the factory
	private int mThreadNumber = 0;
	
	public YGeminiSDKThreadFactory(String name) {
		mFactoryName = name;
	}
	
	public Thread newThread(Runnable r) {
		// Names join the factory name and a counter starting at 1 with no separator, e.g. "Ads"
		// gives "Ads1", "Ads2".
		String threadName;
		synchronized (this) {
			threadName = mFactoryName + ++mThreadNumber;
		}
		Thread t = new Thread(r, threadName);
		YLog.i("ygemini_ads","Created Thread: " + threadName, Constants.LogSensitivity.YAHOO_SENSITIVE);
		// A thread's own handler replaces the default one, so uncaught exceptions in these threads
		// are only logged.
		t.setUncaughtExceptionHandler(new YAdSDKUncaughtExceptionHandler());
		return t;
	}
	
	static private class YAdSDKUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
		public void uncaughtException(Thread t, Throwable e) {
			// Logs the full stack trace with the cause appended.
			YLog.e("ygemini_ads", "Caught Exception: " + Log.getStackTraceString(e) + e.getCause(), Constants.LogSensitivity.YAHOO_SENSITIVE);
			
		}
	}
	
}
