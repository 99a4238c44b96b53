/*
 * Bundles the services jobs and monitors use into one object of public final fields, built through
 * build and handed to hooks such as doAction, isActionComplete and onTrigger. The profile supplies
 * config and start counts, instanceState the context and start time, payloadManager sends
 * payloads, and dataPointManager stores collected values. The cache carries values between a
 * monitor and a job, as NetworkChangeMonitor and JobAlternateIp show.
 */
package com.kochava.measurement.base.job.internal;

import androidx.annotation.NonNull;

import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.core.ratelimit.internal.RateLimitApi;
import com.kochava.measurement.base.datapoint.internal.DataPointManagerApi;
import com.kochava.measurement.base.internal.InstanceStateApi;
import com.kochava.measurement.base.payload.internal.PayloadManagerApi;
import com.kochava.measurement.base.privacy.profile.internal.PrivacyProfileManagerApi;
import com.kochava.measurement.base.profile.internal.ProfileApi;
import com.kochava.measurement.base.session.internal.SessionManagerApi;

public final class JobParams
		extends JobHostParameters
{
	@NonNull public final ProfileApi profile;
	@NonNull public final InstanceStateApi instanceState;
	@NonNull public final DataPointManagerApi dataPointManager;
	@NonNull public final SessionManagerApi sessionManager;
	@NonNull public final PrivacyProfileManagerApi privacyProfileManager;
	@NonNull public final PayloadManagerApi payloadManager;
	@NonNull public final RateLimitApi rateLimit;
	/**
	 * A monitor's writes and a job's reads meet here only if both receive the same cache instance.
	 */
	@NonNull public final JobCacheApi cache;

	private JobParams(@NonNull final ProfileApi profile,
					  @NonNull final InstanceStateApi instanceState,
					  @NonNull final DataPointManagerApi dataPointManager,
					  @NonNull final SessionManagerApi sessionManager,
					  @NonNull final PrivacyProfileManagerApi privacyProfileManager,
					  @NonNull final PayloadManagerApi payloadManager,
					  @NonNull final RateLimitApi rateLimit,
					  @NonNull final JobCacheApi cache)
	{
		// The base host parameters get the instance start time, read from instanceState before any
		// field is set.
		super(instanceState.getStartTimeMillis());
		this.profile = profile;
		this.instanceState = instanceState;
		this.dataPointManager = dataPointManager;
		this.sessionManager = sessionManager;
		this.privacyProfileManager = privacyProfileManager;
		this.payloadManager = payloadManager;
		this.rateLimit = rateLimit;
		this.cache = cache;
	}

	/**
	 * Plain factory over the private constructor; arguments are stored as given, without checks.
	 */
	@NonNull
	public static JobParams build(@NonNull final ProfileApi profile,
								  @NonNull final InstanceStateApi instanceState,
								  @NonNull final DataPointManagerApi dataPointManager,
								  @NonNull final SessionManagerApi sessionManager,
								  @NonNull final PrivacyProfileManagerApi privacyProfileManager,
								  @NonNull final PayloadManagerApi payloadManager,
								  @NonNull final RateLimitApi rateLimit,
								  @NonNull final JobCacheApi cache)
	{
		return new JobParams(profile, instanceState, dataPointManager, sessionManager,
				privacyProfileManager, payloadManager, rateLimit, cache);
	}
}
