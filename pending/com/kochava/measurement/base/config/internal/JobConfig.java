/*
 * Runs the config request as a persistent job on the IO queue. isActionComplete reports whether
 * the stored config came from this session and is still fresh, and doPreAction resets the attempt
 * counter. doAction posts a Config payload and turns the network result into complete, delay or
 * complete-with-data. doPostAction parses the response, replaces the profile's stored config, lets
 * applyConfigChanges compare old and new to reset the device or install and apply ID overrides,
 * and then reapplies the profile's settings. retryCount is the only mutable state and is shared by
 * doPreAction and doAction across retries.
 */
package com.kochava.measurement.base.config.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobConfigApi;
import com.kochava.core.job.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobResultApi;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.network.internal.NetworkResponseApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.job.internal.Job;
import com.kochava.measurement.base.job.internal.JobApi;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.log.internal.Logger;
import com.kochava.measurement.base.payload.internal.Payload;
import com.kochava.measurement.base.payload.internal.PayloadApi;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import java.util.Collections;

public final class JobConfig
        extends Job<NetworkResponseApi> {
    /**
     * Job identifier taken from Jobs, also used as the class name for this job's logger.
     */
    @NonNull
    public static final String id =
            Jobs.JobConfig;

    @NonNull
    private static final ClassLoggerApi logger =
            Logger.getInstance()
                    .buildClassLogger("Base", id);

    /**
     * Starts at 1 and is reset to 1 in doPreAction. Only doAction's failure path raises it, and
     * only when the retry delay is not -1.
     */
    private int retryCount = 1; // Attempt number passed to transmit

    /**
     * Registered as a Persistent job on TaskQueue.IO in the single group GroupConfigStart;
     * singletonList makes that group list unmodifiable.
     */
    private JobConfig() {
        super(
                "Base",
                Jobs.CategoryConfig,
                id,
                "",
                Collections.singletonList(Jobs.GroupConfigStart),
                JobType.Persistent,
                TaskQueue.IO,
                logger
        );
    }

    @NonNull
    public static JobApi build() {
        return new JobConfig();
    }

    @SuppressWarnings("RedundantSuppression")
    @Nullable
    @Override
    protected JobResultApi<NetworkResponseApi> doAction(
            @NonNull final JobParams params,
            @NonNull final JobAction action) {
        // The payload is stamped with this instance's start time, the profile's start count, the
        // current wall-clock time and the session's uptime, active state and active count. It is
        // then filled with data points before sending.
        final PayloadApi payload = Payload.buildPost(
                PayloadType.Config,
                params.instanceState.getStartTimeMillis(),
                params.profile.main().getStartCount(),
                TimeUtil.currentTimeMillis(),
                params.sessionManager.getUptimeMillis(),
                params.sessionManager.isStateActive(),
                params.sessionManager.getStateActiveCount()
        );

        payload.fill(params.instanceState.getContext(), params.dataPointManager);

        // retryCount goes in as the attempt number: 1 on the first pass after doPreAction, and
        // higher after delayed retries.
        final NetworkResponseApi networkResponse = params.payloadManager.transmit(
                params.instanceState.getStartTimeMillis(),
                payload,
                params.instanceState.getContext(),
                retryCount
        );

        // The job may have been stopped while transmit ran. In that case the response is ignored
        // and the job completes without data.
        if (!isRunning()) {
            return JobResult.buildComplete();
        }

        if (!networkResponse.isSuccess()) {
            // Any delay other than -1 raises the attempt number, so a delay of 5000 moves
            // retryCount from 1 to 2 for the next transmit. A delay of -1 is still passed to
            // buildGoDelay, but the count stays unchanged.
            if (networkResponse.getRetryDelayMillis() != -1) {
                retryCount++;
            }
            return JobResult.buildGoDelay(networkResponse.getRetryDelayMillis());
        }

        // A successful response becomes the job's result data, which is what doPostAction parses.
        return JobResult.buildCompleteWithData(networkResponse);
    }

    @Override
    protected void doPostAction(
            @NonNull final JobParams params,
            @Nullable final NetworkResponseApi networkResponse,
            final boolean isComplete,
            final boolean isSuspend) {
        // Without response data nothing is replaced: the stored config, its timestamps and its
        // ready flag stay as they were.
        if (networkResponse == null) {
            logger.trace("Completed without response data");
            return;
        }

        // The old config must be read before the new one is stored, because applyConfigChanges
        // compares the two.
        final ConfigResponseApi oldConfig =
                params.profile.config().getResponse();
        // The whole response body is parsed at once; each section falls back to its own defaults
        // for keys the server left out.
        final ConfigResponseApi newConfig =
                ConfigResponse.buildWithJson(networkResponse.getData().asJsonObject());

        // Update config and apply changes

        params.profile.config().setResponse(newConfig);
        // The sent time comes from the response's start time and the received time is now.
        // isActionComplete later measures staleness from this received time.
        params.profile.config().setSentTimeMillis(networkResponse.getStartTimeMillis());
        params.profile.config().setReceivedTimeMillis(TimeUtil.currentTimeMillis());
        // The ready flag is set only after the new response and both timestamps are stored.
        params.profile.config().setReady(true);

        // Runs before applySettings, so settings are reapplied to a profile that already reflects
        // any device or install reset and any ID override.
        applyConfigChanges(params, oldConfig, newConfig);

        params.profile.applySettings(
                params.instanceState,
                params.dataPointManager,
                params.privacyProfileManager,
                params.payloadManager,
                params.rateLimit
        );

        // Log the saved config and current states

        logger.trace("Config");
        logger.trace(newConfig.toJson());

        // ConfigCompleted is the counterpart of the ConfigStarted timing recorded in doPreAction.
        params.dataPointManager.appendSdkTimingAction(SdkTimingAction.ConfigCompleted);

        logger.debugDiagnostic(
                "Intelligent Consent is "
                        + (newConfig.getPrivacy().getIntelligentConsent().isGdprEnabled() ? "Enabled" : "Disabled")
                        + " and "
                        + (newConfig.getPrivacy().getIntelligentConsent().isGdprApplies() ? "applies" : "does not apply")
                        + " to this user"
        );

        if (newConfig.getPrivacy().getIntelligentConsent().isGdprEnabled()) {
            logger.trace("Intelligent Consent status is " + params.profile.privacy().getConsentState().key);
        }

        logger.debugDiagnostic("The install "
                + ((params.profile.install().isSent()) ? "has already" : "has not yet")
                + " been sent"
        );
    }

    @Override
    protected void doPreAction(@NonNull final JobParams params) {
        // Reset retry count
        retryCount = 1;

        // Resetting retryCount in doPreAction restarts attempt numbers at 1 whenever it runs.
        // After that, only doAction's delay path raises the count.
        params.dataPointManager.appendSdkTimingAction(SdkTimingAction.ConfigStarted);
    }

    @NonNull
    @Override
    protected JobConfigApi initialize(@NonNull final JobParams params) {
        // Fully qualified because this class is also named JobConfig. It returns the core
        // library's job config, built with no arguments.
        return com.kochava.core.job.job.internal.JobConfig.build();
    }

    @Override
    protected boolean isActionComplete(@NonNull final JobParams params) {
        final ConfigResponseApi config =
                params.profile.config().getResponse();
        final long configReceivedTimeMillis =
                params.profile.config().getReceivedTimeMillis();
        final long configStalenessMillis =
                config.getConfig().getStalenessMillis();

        final long currentTimeMillis = TimeUtil.currentTimeMillis();

        // A config received before this instance started fails this check even if it is still
        // within its staleness window. A config kept from an earlier start therefore never counts
        // as complete.
        final boolean isNotReceivedFromThisSession =
                configReceivedTimeMillis < params.instanceState.getStartTimeMillis();
        // Example: a config received at 10,000 with getStalenessMillis of 14,400,000 is stale from
        // 14,410,000 on, and already at that exact millisecond because the comparison is <=.
        final boolean isStale =
                (configReceivedTimeMillis + configStalenessMillis) <= currentTimeMillis;

        // True only when both checks pass: the config was received in this session and is not yet
        // stale.
        return !isStale && !isNotReceivedFromThisSession;
    }

    // region Helpers
    private void applyConfigChanges(
            @NonNull final JobParams params,
            @NonNull final ConfigResponseApi oldConfig,
            @NonNull final ConfigResponseApi newConfig) {
        // Only relevant while consent is declined
        if (params.profile.privacy().getConsentState() == ConsentState.DECLINED) {
            // This branch runs only while consent is DECLINED. There, a change in GDPR
            // applicability between the old and new config resets the device. Going from true to
            // false also records ConsentUnrestricted; going from false to true resets without that
            // record.
            final boolean oldGdprApplies =
                    oldConfig.getPrivacy().getIntelligentConsent().isGdprApplies();
            final boolean newGdprApplies =
                    newConfig.getPrivacy().getIntelligentConsent().isGdprApplies();

            // Reset the device when GDPR applicability changed
            if (oldGdprApplies != newGdprApplies) {
                params.profile.resetDevice(
                        params.instanceState,
                        params.dataPointManager,
                        params.privacyProfileManager,
                        params.payloadManager,
                        params.rateLimit
                );

                // Record that consent is no longer restricted
                if (!newGdprApplies) {
                    params.dataPointManager.appendSdkTimingAction(SdkTimingAction.ConsentUnrestricted);
                }
            }
        }

        // Check for resets
        final String newInstallResendId = newConfig.getInstall().getResendId();
        // A reset needs a non-blank new resend ID that differs from the old one. Old "a" and new
        // "b" clears the install, while a blank new ID never does, even if the old one was set.
        if (!TextUtil.isNullOrBlank(newInstallResendId) && !newInstallResendId.equals(oldConfig.getInstall().getResendId())) {
            logger.trace("Install Resend ID changed");

            // Clear install
            params.profile.resetInstall();
        }

        // Overrides are only ever set here, never cleared: a blank value leaves any previously
        // stored override in place.
        final String overrideAppGuid = newConfig.getGeneral().getAppGuidOverride();
        if (!TextUtil.isNullOrBlank(overrideAppGuid)) {
            logger.trace("Applying App GUID override");
            params.profile.main().setAppGuidOverride(overrideAppGuid);
        }

        // The device ID override from the general section is stored as the install ID override.
        final String overrideDeviceId = newConfig.getGeneral().getDeviceIdOverride();
        if (!TextUtil.isNullOrBlank(overrideDeviceId)) {
            logger.trace("Applying Install ID override");
            params.profile.main().setInstallIdOverride(overrideDeviceId);
        }
    }
    // endregion Helpers
}
