/*
 * Ties the core generic monitor to this module's JobParams, so monitors such as
 * NetworkChangeMonitor get the full parameter bundle and are also MonitorApi instances.
 */
package com.kochava.measurement.base.job.internal;

import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;

public abstract class Monitor<TriggerDataType>
		extends com.kochava.core.job.monitor.internal.Monitor<JobParams, TriggerDataType>
		implements MonitorApi
{
	public Monitor(@NonNull final String module,
				   @NonNull final String category,
				   @NonNull final String id,
				   @NonNull final ClassLoggerApi api)
	{
		super(module, category, id, api);
	}
}
