/*
 * Declares the hook that an ad manager implements to submit a named runnable and get back a Future
 * for it.
 */
package com.yahoo.gemini.ads.components;

import java.util.concurrent.Future;

public abstract class BaseAdManager {
	abstract Future<Object> submitTask(final String pFetcherName, final Runnable pRunnable, final int pNotificationID );
}
