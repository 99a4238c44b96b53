/*
 * Contract for reading and writing the last network change time in milliseconds.
 */
package com.kochava.measurement.base.job.internal;

public interface JobCacheApi
{
	long getIpAlternateLastNetworkChangeMillis();

	void setIpAlternateLastNetworkChangeMillis(long millis);
}
