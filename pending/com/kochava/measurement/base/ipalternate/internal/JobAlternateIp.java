/*
 * Fetches an alternate IP address over the network and stores it as a datapoint, running again
 * when the result goes stale or conditions change. doPreAction resets the retry counter. doAction
 * sends an IpAlternate GET payload and reads the "ip" string from a JSON object response. On a
 * completed run, doPostAction stamps lastCompletedMillis and passes the value, possibly null, to
 * the datapoint instance. isActionComplete weighs that stamp against the config's received time,
 * the network change time that NetworkChangeMonitor writes into the shared JobCache, and the
 * configured minimum and staleness periods.
 */
package com.kochava.measurement.base.ipalternate.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.measurement.base.config.internal.ConfigResponseIpAlternateApi;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.job.internal.Job;
import com.kochava.measurement.base.job.internal.JobApi;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.log.internal.Logger;
import com.kochava.measurement.base.payload.internal.Payload;
import com.kochava.measurement.base.payload.internal.PayloadApi;
import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.Arrays;

public final class JobAlternateIp
		extends Job<String>
{
	@NonNull public static final String id = Jobs.JobAlternateIp;

	@NonNull private static final ClassLoggerApi ipAlternateLogger = Logger.getInstance().buildClassLogger("Base", id);

	/**
	 * Attempt number passed to transmit. It starts at 1, is reset to 1 in doPreAction, and grows
	 * by one on each retryable failure whose delay is not -1; two such failures make the third
	 * transmit use 3.
	 */
	private int retryCount = 1;

	/**
	 * Wall-clock time of the last completed run; 0 means none yet, which isActionComplete treats
	 * as not complete.
	 */
	long lastCompletedMillis = 0;

	private JobAlternateIp()
	{
		// Registers under the Datapoints category, lists GroupDatapointsStart, and runs as a
		// persistent job on the IO queue; GroupDatapointsComplete lists this job's ID in turn.
		super("Base",
				Jobs.CategoryDatapoints,
				id,
				"",
				Arrays.asList(Jobs.GroupDatapointsStart),
				JobType.Persistent,
				TaskQueue.IO,
				ipAlternateLogger);
	}

	@NonNull
	public static JobApi build()
	{
		return new JobAlternateIp();
	}

	@NonNull
	@Override
	protected JobResultApi<String> doAction(@NonNull final JobParams params,
											@NonNull final JobAction action)
	{
		final PayloadApi payload = Payload.buildGet(PayloadType.IpAlternate,
				params.instanceState.getStartTimeMillis(),
				params.profile.main().getStartCount(),
				TimeUtil.currentTimeMillis());

		final NetworkResponseApi networkResponse = params.payloadManager.transmit(
				params.instanceState.getStartTimeMillis(), payload,
				params.instanceState.getContext(), retryCount);
		// If the job was stopped while the transmit ran, the response is ignored and the job
		// completes without data.
		if (!isRunning()) {
			return JobResult.buildComplete();
		}

		if (!networkResponse.isSuccess()) {
			if (networkResponse.isRetryAllowed()) {
				if (networkResponse.getRetryDelayMillis() != -1) {
					// A -1 delay leaves the retry count unchanged
					retryCount += 1;
				}
				// A retryable failure reschedules the job by the response's delay instead of
				// completing it.
				return JobResult.buildGoDelay(networkResponse.getRetryDelayMillis());
			}
			// A failure that may not be retried completes with null data.
			return JobResult.buildCompleteWithData(null);
		}

		final String ipAlternate;

		final JsonElementApi responseData = networkResponse.getData();
		// Only a JSON object response can yield an address; any other JSON type, or an object with
		// no "ip" string, gives the null default, and the job still completes.
		if (responseData.getType() == JsonType.JsonObject) {
			ipAlternate = responseData.asJsonObject()
					.getString("ip", null);
		} else {
			ipAlternate = null;
		}

		return JobResult.buildCompleteWithData(ipAlternate);
	}

	@Override
	protected void doPostAction(@NonNull final JobParams params,
								@Nullable final String data,
								final boolean calledComplete,
								final boolean calledNotifyAppParent)
	{
		// Runs that did not complete leave both the stamp and the stored datapoint untouched.
		if (!calledComplete) {
			return;
		}

		// Stamped even when data is null, so a failed lookup also counts as done until a later
		// check reopens it.
		lastCompletedMillis = TimeUtil.currentTimeMillis();

		params.dataPointManager.getDataPointInstance().setIpAlternate(data);

		params.dataPointManager.appendSdkTimingAction(SdkTimingAction.IpAlternateCompleted);
	}

	@Override
	protected void doPreAction(@NonNull final JobParams params)
	{
		// Each run counts transmit attempts from 1 again.
		retryCount = 1;
	}

	@NonNull
	@Override
	protected JobConfigApi initialize(@NonNull final JobParams params)
	{
		return JobConfig.build();
	}

	@Override
	protected boolean isActionComplete(@NonNull final JobParams params)
	{
		final ConfigResponseIpAlternateApi ipAlternateResponse = params.profile.config().getResponse().getIpAlternate();

		// A disabled feature counts as complete, so no request is made.
		if (!ipAlternateResponse.isEnabled()) {
			return true;
		}

		// We haven't completed yet
		if (lastCompletedMillis == 0) {
			return false;
		}

		// Config response changed
		if (params.profile.config().getReceivedTimeMillis() > lastCompletedMillis) {
			return false;
		}

		// The network changed since the last completion and the minimum period has passed, run again
		if (params.cache.getIpAlternateLastNetworkChangeMillis() > lastCompletedMillis) {
			// With the last completion at 5,000 ms, a network change at 6,000 ms and a minimum of
			// 5,000 ms: at 8,000 ms the 3,000 ms gap falls through to the staleness check, and at
			// 10,000 ms the 5,000 ms gap reruns the job. A staleness of 60,000 ms keeps the job
			// complete while now is below 65,000 ms.
			if ((TimeUtil.currentTimeMillis() - lastCompletedMillis) >= ipAlternateResponse.getNetworkChangeMinimumMillis()) {
				return false;
			}
		}

		// Complete until the result goes stale
		return ((lastCompletedMillis + ipAlternateResponse.getStalenessMillis()) > TimeUtil.currentTimeMillis());
	}
}
