/*
 * Turns an incoming deeplink path into a Deeplink and hands it to the caller's listener on the UI
 * thread. initialize clamps the requested timeout and doPreAction resets the retry count. doAction
 * then checks whether the SDK and the Smartlink payload are enabled, follows up to five redirect
 * wrapper hops, and queries the smartlink service for the deeplink and a click URL. It either
 * completes with a Result or asks to be re-run after a delay. The fields currentPath, unwrapDone,
 * unwrappedSourceSmartlink and retryCount persist across delayed re-runs, so unwrapping is done
 * once and the re-run resumes at the service query. doPostAction logs the outcome, may queue an
 * automatic deeplink event, and notifies the listener.
 */
package com.kochava.measurement.base.deeplinks.internal;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfig;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkRequest;
import com.kochava.core.network.internal.NetworkRequestApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.network.internal.NetworkValidateResult;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.MathUtil;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.measurement.base.deeplinks.Deeplink;
import com.kochava.measurement.base.deeplinks.DeeplinkApi;
import com.kochava.measurement.base.deeplinks.ProcessedDeeplinkListener;
import com.kochava.measurement.base.events.Event;
import com.kochava.measurement.base.events.EventType;
import com.kochava.measurement.base.events.internal.JobBuildEvent;
import com.kochava.measurement.base.job.internal.Job;
import com.kochava.measurement.base.job.internal.JobApi;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.log.internal.Logger;
import com.kochava.measurement.base.payload.internal.Payload;
import com.kochava.measurement.base.payload.internal.PayloadApi;
import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.Collections;

@SuppressWarnings("ClassCanBeRecord")
public final class JobProcessStandardDeeplink
	extends Job<JobProcessStandardDeeplink.Result>
{
	/**
	 * Serves both as the job id and as the logger's name.
	 */
	public static final String id = Jobs.JobProcessStandardDeeplink;

	@NonNull private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Base", id);

	/**
	 * The caller's path, never reassigned; the disabled results, the original_path parameter and
	 * the automatic event all use it.
	 */
	@NonNull public final String inputPath;
	public final boolean inputEventAutoSend;
	/**
	 * Requested timeout, used only after initialize clamps it to the configured deeplink bounds.
	 */
	public final long inputTimeoutMillis;
	@NonNull public final ProcessedDeeplinkListener processedDeeplinkListener;

	/**
	 * Starts as inputPath and is replaced by each successful unwrap hop, so a delayed re-run
	 * queries the already unwrapped path.
	 */
	@NonNull private String currentPath;
	/**
	 * Set once the unwrap loop ends, so a re-run of doAction after GoDelay makes no further unwrap
	 * requests.
	 */
	boolean unwrapDone = false;
	/**
	 * The original input once at least one hop unwrapped, kept for a GoDelay re-run.
	 */
	@Nullable private String unwrappedSourceSmartlink = null;
	/**
	 * Passed to the payload transmit; starts at 1, doPreAction sets it back to 1, and each
	 * retryable failure with a real delay raises it.
	 */
	private int retryCount = 1;

	private JobProcessStandardDeeplink(@NonNull final String inputPath,
									   final boolean inputEventAutoSend,
									   final long inputTimeoutMillis,
									   @NonNull final ProcessedDeeplinkListener processedDeeplinkListener)
	{
		super("Base",
			Jobs.CategoryPublicApiPriority3,
			id,
			"",
			Collections.singletonList(Jobs.GroupPublicApiPriority3Start),
			JobType.OneShot,
			TaskQueue.IO,
			logger
		);
		this.inputPath = inputPath;
		this.inputEventAutoSend = inputEventAutoSend;
		this.inputTimeoutMillis = inputTimeoutMillis;
		this.processedDeeplinkListener = processedDeeplinkListener;
		this.currentPath = inputPath;
	}

	/**
	 * The kva_unwrap query parameter, when it yields a boolean, overrides the domain check.
	 * Otherwise only hosts that the data point manager lists as wrapper domains are unwrapped, and
	 * a path with no host is never unwrapped.
	 */
	private boolean shouldUnwrap(@NonNull final JobParams params, @NonNull final String path)
	{
		final Uri uri = Uri.parse(path);

		final Boolean unwrapOverride = ObjectUtil.optBoolean(uri.getQueryParameter("kva_unwrap"));
		if (unwrapOverride != null) {
			logger.trace("Unwrap override " + (unwrapOverride ? "enabled" : "disabled"));
			return unwrapOverride;
		}

		final String domain = uri.getHost();
		if (TextUtil.isNullOrBlank(domain)) {
			logger.trace("Unwrap unable to determine domain");
			return false;
		}

		final boolean unwrapDomain = params.dataPointManager.isDeeplinkWrapperDomain(domain);
		logger.trace("Unwrap domain " + (unwrapDomain ? "enabled" : "disabled"));
		return unwrapDomain;
	}

	@NonNull
	public static JobApi build(@NonNull final String inputPath,
							   final boolean inputEventAutoSend,
							   final long inputTimeoutMillis,
							   @NonNull final ProcessedDeeplinkListener callback)
	{
		return new JobProcessStandardDeeplink(inputPath, inputEventAutoSend, inputTimeoutMillis, callback);
	}

	/**
	 * Returns whether a hop succeeded, paired with the next path. Every failure returns the same
	 * path with false, which ends the caller's loop.
	 */
	@NonNull
	private Pair<Boolean, String> unwrapPath(@NonNull final JobParams params,
											 @NonNull final String path)
	{
		if (TextUtil.isNullOrBlank(path)) {
			logger.trace("Unwrap invalid path");
			return new Pair<>(false, path);
		}

		if (!shouldUnwrap(params, path)) {
			return new Pair<>(false, path);
		}

		final NetworkRequestApi request = NetworkRequest.buildGet(params.instanceState.getContext(), Uri.parse(path));
		// Redirects are not followed so that the wrapper's own redirect response, and its Location
		// header, can be read here.
		request.setFollowRedirects(false);

		// The validator fails any response that did not come from the network, so such a response
		// counts as a failed hop.
		final NetworkResponseApi response = request.transmit(1, (statusCode, isOriginatedFromNetwork, identityLink) -> {
			if (!isOriginatedFromNetwork) {
				return NetworkValidateResult.buildFailure();
			}
			return NetworkValidateResult.buildSuccess();
		});

		logger.debug(response.getLog());

		if (!response.isSuccess()) {
			logger.trace("Unwrap network request failed");
			logger.debugDiagnostic("Deeplink " + path + " unwrap did not succeed");
			return new Pair<>(false, path);
		}

		// A response without a Location header gives the empty default, which ends unwrapping at
		// the current path.
		final String location = response.getHeaders().getString("location", "");
		if (TextUtil.isNullOrBlank(location)) {
			logger.trace("Unwrap unable to resolve path location from response");
			logger.debugDiagnostic("Deeplink " + path + " unwrap did not succeed");
			return new Pair<>(false, path);
		}

		return new Pair<>(true, location);
	}

	@WorkerThread
	@NonNull
	@Override
	protected JobResultApi<Result> doAction(@NonNull final JobParams params, @NonNull final JobAction action)
	{
		// Disabled
		{
			// Both disabled cases complete at once with a Deeplink built from no service data and
			// the input path, without unwrapping or any network call.
			final boolean disabled = params.profile.config().getResponse().getGeneral().isSdkDisabled();
			if (disabled) {
				logger.trace("SDK disabled, aborting");
				final DeeplinkApi deeplink = Deeplink.build(null, inputPath);
				return JobResult.buildCompleteWithData(new Result(inputPath, deeplink, "ignored because the sdk is disabled"));
			}

			if (!params.dataPointManager.isPayloadAllowed(PayloadType.Smartlink)) {
				logger.trace("Payload disabled, aborting");
				final DeeplinkApi deeplink = Deeplink.build(null, inputPath);
				return JobResult.buildCompleteWithData(new Result(inputPath, deeplink, "ignored because the feature is disabled"));
			}
		}

		// Seeded from the stored field so that a re-run, which skips the unwrap loop, still sends
		// original_path.
		String sourceSmartlink = unwrappedSourceSmartlink;
		// Unwrap
		if (!unwrapDone) {
			// At most five hops. If every hop succeeds, the fifth Location is queried even when it
			// is itself a wrapper.
			for (int r = 0; r < 5; r++) {
				final Pair<Boolean, String> unwrapResult = unwrapPath(params, currentPath);
				// Checked after each blocking request so that a job that has stopped running makes
				// no further hops.
				if (!isRunning()) {
					return JobResult.buildComplete();
				}

				if (!unwrapResult.first) {
					break;
				}

				logger.debugDiagnostic("Deeplink " + currentPath + " unwrapped successfully to " + unwrapResult.second);
				// Always the first link, not the previous hop: with A redirecting to B and then to
				// C, the query sends path C with original_path A.
				sourceSmartlink = inputPath;
				unwrappedSourceSmartlink = inputPath;
				currentPath = unwrapResult.second;
			}
			unwrapDone = true;
		}

		logger.trace("Has path, querying deeplinks API");

		// original_path is added only when at least one hop succeeded, because sourceSmartlink
		// stays null otherwise.
		final Uri uri = buildSmartlinkUri(currentPath, sourceSmartlink);
		final PayloadApi payload = Payload.buildGetWithUrl(PayloadType.Smartlink, params.instanceState.getStartTimeMillis(), params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), uri);

		final NetworkResponseApi response = params.payloadManager.transmit(params.instanceState.getStartTimeMillis(), payload, params.instanceState.getContext(), retryCount);
		{
			if (!isRunning()) {
				return JobResult.buildComplete();
			}

			// On a retryable failure the job asks to be re-run after the server's delay, and
			// retryCount grows only when that delay is not -1. A non-retryable failure completes
			// with the current, possibly unwrapped, path.
			if (!response.isSuccess()) {
				if (response.isRetryAllowed()) {

					if (response.getRetryDelayMillis() != -1) {
						retryCount++;
					}
					return JobResult.buildGoDelay(response.getRetryDelayMillis());
				}

				final DeeplinkApi deeplink = Deeplink.build(null, currentPath);
				return JobResult.buildCompleteWithData(new Result(currentPath, deeplink, "unavailable because the network request failed"));
			}
			final JsonObjectApi data = response.getData().asJsonObject();

			// Send the click
			queueClickUrl(params, getClickUrl(data.getJsonObject("app_link", true)));

			// Process deeplink
			final DeeplinkApi deeplink = Deeplink.build(data.getJsonObject("deeplink", true), currentPath);
			return JobResult.buildCompleteWithData(new Result(currentPath, deeplink, "from the smartlink service"));
		}
	}

	@WorkerThread
	@Override
	protected void doPostAction(@NonNull final JobParams params,
								@Nullable final Result data,
								final boolean isTimedOut,
								final boolean isAborted)
	{
		// When no Result is given, it falls back to the input path, a Deeplink without service
		// data, and an empty reason.
		final String resolvedPath = data != null ? data.resolvedPath : inputPath;
		final DeeplinkApi deeplink = data != null ? data.deeplink : Deeplink.build(null, resolvedPath);
		String reason = data != null ? data.reason : "";

		// A timeout replaces any earlier reason, because the process timeout ended the job.
		if (isTimedOut) {
			logger.trace("Deeplink process timed out, aborting");
			reason = "unavailable because the process request timed out";
		}

		final double secondsPassed = getSecondsDecimalSinceStart();
		final double secondsPassedSinceStart = getSecondsDecimalSinceSdkStart();
		// An empty destination counts as the original one in the diagnostic line.
		final boolean destinationMatches = resolvedPath.equals(deeplink.getDestination()) || deeplink.getDestination().isEmpty();
		logger.debugDiagnostic("Completed processing a standard deeplink at " + secondsPassedSinceStart + " seconds with a duration of " + secondsPassed + " seconds");
		logger.debugDiagnostic("Deeplink result was " + (destinationMatches ? "the original" : "an enhanced") + " destination");
		logger.debugDiagnostic("Deeplink result was " + reason);

		// Queued with whatever destination resulted, including after a timeout.
		queueDeeplinkEvent(deeplink.getDestination());

		logger.trace("Process deeplink completed, notifying listener");

		// Result
		params.instanceState.getTaskManager().runOnUiThread(() ->
		{
			processedDeeplinkListener.onProcessedDeeplink(deeplink);
		});
	}

	@WorkerThread
	@Override
	protected void doPreAction(@NonNull final JobParams params)
	{
		// Runs before the action, so each fresh run starts its payload retries at 1.
		retryCount = 1;
	}

	@WorkerThread
	@NonNull
	@Override
	protected JobConfigApi initialize(@NonNull final JobParams params)
	{
		final long timeoutMinimumMillis = params.profile.config().getResponse().getDeeplinks().getTimeoutMinimumMillis();
		final long timeoutMaximumMillis = params.profile.config().getResponse().getDeeplinks().getTimeoutMaximumMillis();
		// For example, a request of 30000 ms with bounds of 3000 and 10000 gives a 10000 ms
		// timeout.
		final long timeoutMillis = MathUtil.clamp(inputTimeoutMillis, timeoutMinimumMillis, timeoutMaximumMillis);
		logger.debugDiagnostic("Processing a standard deeplink with a timeout of " + TimeUtil.millisToSecondsDecimal(timeoutMillis) + " seconds");
		return JobConfig.buildWithTimeout(timeoutMillis);
	}

	@NonNull
	private String getClickUrl(@NonNull final JsonObjectApi data)
	{
		return data.getString("click_url", "");
	}

	@NonNull
	private Uri buildSmartlinkUri(@NonNull final String path, @Nullable final String originalPath)
	{
		// The path and the optional original path are added as query parameters on the default
		// Smartlink URL, and Uri.Builder encodes their values.
		final Uri.Builder url = PayloadType.Smartlink.getDefaultUrl().buildUpon();
		url.appendQueryParameter("path", path);
		if (originalPath != null) {
			url.appendQueryParameter("original_path", originalPath);
		}
		return url.build();
	}

	private void queueClickUrl(@NonNull final JobParams params, @NonNull final String clickUrl)
	{
		logger.trace("Queuing the click url");
		// Under consent restriction no click payload is queued at all.
		if (params.profile.isConsentRestricted()) {
			logger.trace("Consent restricted, skipping");
			return;
		}

		if (clickUrl.isEmpty()) {
			logger.trace("No click url, skipping");
			return;
		}

		// An install id override, when set, takes precedence over the stored install id.
		final String deviceId = ObjectUtil.getFirstNotNull(params.profile.main().getInstallIdOverride(), params.profile.main().getInstallId());
		final String ipAlternate = params.dataPointManager.getDataPointInstance().getIpAlternate();
		// Fills the service's placeholders, and an absent alternate IP becomes an empty string.
		final String currentUrl = clickUrl
			.replace("{device_id}", deviceId)
			.replace("{type}", "kochava_device_id")
			.replace("{ip_alternate}", ipAlternate == null ? "" : ipAlternate);
		// Uri.EMPTY is given as the fallback for optUri.
		final Uri uri = ObjectUtil.optUri(currentUrl, Uri.EMPTY);
		final PayloadApi request = Payload.buildGetWithUrl(PayloadType.Click, params.instanceState.getStartTimeMillis(), params.profile.main().getStartCount(), TimeUtil.currentTimeMillis(), uri);
		// The click is only added to the click queue; it is not transmitted here.
		params.profile.clickQueue().add(request);
	}

	private void queueDeeplinkEvent(@NonNull final String destination)
	{
		// Only when the caller asked for automatic events.
		if (!inputEventAutoSend) {
			return;
		}
		// Any failure while building or queuing the event is caught and logged, so the listener
		// notification below still runs.
		try {
			queueJob(JobBuildEvent.build(JsonObject.buildWithJSONObject(Event.buildWithEventType(EventType.DEEPLINK)
				.setUri(inputPath)
				.setCustomBoolValue("_auto", true)
				.setCustomStringValue("destination", destination)
				.getData())));
		} catch (final Throwable t) {
			logger.warnUnknownException("queueAutomaticDeeplinkEvent", t);
		}
	}

	@WorkerThread
	@Override
	protected boolean isActionComplete(@NonNull final JobParams params)
	{
		// Returns false in every case, so this job never reports its action as already complete.
		return false;
	}

	/**
	 * Carries the path used, the resulting Deeplink and a human-readable reason from doAction to
	 * doPostAction.
	 */
	protected static class Result
	{
		@NonNull public final String resolvedPath;
		@NonNull public final DeeplinkApi deeplink;
		@NonNull public final String reason;

		private Result(@NonNull final String resolvedPath, @NonNull final DeeplinkApi deeplink, @NonNull final String reason)
		{
			this.resolvedPath = resolvedPath;
			this.deeplink = deeplink;
			this.reason = reason;
		}
	}
}
