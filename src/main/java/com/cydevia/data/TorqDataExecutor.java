/*
 * A lazily created singleton whose private constructor builds the pool. pushRequest submits work
 * to it, so requests run one at a time in submission order, and the returned Future lets callers
 * wait or cancel.
 */
package com.cydevia.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs submitted requests on a single-thread pool.
 */
public class TorqDataExecutor {

	private static final int NO_OF_THREADS_IN_POOL = 1;
	/**
	 * Static but assigned by the constructor, so it exists only after the first getInstance call.
	 */
	private static ExecutorService executor = null;
	
	private TorqDataExecutor() {
		// Creating a fixed set of worker threads
		executor = Executors.newFixedThreadPool(NO_OF_THREADS_IN_POOL);
	}
	
	private static TorqDataExecutor sInstance = null;
	
	public static TorqDataExecutor getInstance() {
		if (sInstance == null) {
			sInstance = new TorqDataExecutor();
		}
		return sInstance;
	}

	public Future<?> pushRequest(Runnable requestObj) {
		return executor.submit(requestObj);
	}
}
