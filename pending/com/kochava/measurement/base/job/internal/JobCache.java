/*
 * Holds the last network change time, which NetworkChangeMonitor writes and JobAlternateIp reads.
 */
package com.kochava.measurement.base.job.internal;

public final class JobCache
		implements JobCacheApi
{
	/**
	 * Volatile so a write on one thread is seen by readers on others; 0 means no change seen,
	 * which never exceeds a set completion time.
	 */
	private volatile long ipAlternateLastNetworkChangeMillis = 0;

	@Override
	public long getIpAlternateLastNetworkChangeMillis()
	{
		return ipAlternateLastNetworkChangeMillis;
	}

	@Override
	public void setIpAlternateLastNetworkChangeMillis(long millis)
	{
		ipAlternateLastNetworkChangeMillis = millis;
	}
}
