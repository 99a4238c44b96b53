/*
 * Monitor contract fixed to JobParams, which also makes every monitor a JobItemApi.
 */
package com.kochava.measurement.base.job.internal;

public interface MonitorApi
		extends com.kochava.core.job.monitor.internal.MonitorApi<JobParams>, JobItemApi {}
