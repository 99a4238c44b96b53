/*
 * Sets or clears one named identity link from a public API call and, when it can, queues it to be
 * sent on its own. doAction skips under restricted consent or when the same name and value are
 * already stored. Otherwise it updates the install profile and the data point instance. It then
 * stops if the value was cleared, if the name is not allowed, or if the install has not yet been
 * gathered or sent. Only after all of these checks does it build an identity-link POST payload
 * holding just this pair and add it to the profile's identity link queue.
 */
package com.kochava.measurement.base.install.internal;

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
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.measurement.base.job.internal.Job;
import com.kochava.measurement.base.job.internal.JobApi;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.log.internal.Logger;
import com.kochava.measurement.base.payload.internal.Payload;
import com.kochava.measurement.base.payload.internal.PayloadApi;
import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.Arrays;

public final class JobRegisterIdentityLink
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterIdentityLink;

    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Base", id);

    @NonNull
    public final String name;

    /**
     * A plain string, not a JSON element as in the other register jobs; null clears the link.
     */
    @Nullable
    public final String value;

    private JobRegisterIdentityLink(@NonNull final String name, @Nullable final String value)
    {
        super("Base",
                Jobs.CategoryPublicApiPriority2,
                id,
                "",
                Arrays.asList(
                        Jobs.GroupPublicApiPriority2Start),
                JobType.OneShot,
                TaskQueue.Worker,
                logger);

        this.name = name;
        this.value = value;
    }

    public static JobApi build(@NonNull final String name, @Nullable final String value)
    {
        return new JobRegisterIdentityLink(name, value);
    }

    @NonNull
    @Override
    protected JobConfigApi initialize(@NonNull final JobParams jobParams)
    {
        return JobConfig.build();
    }

    @Override
    protected void doPreAction(@NonNull final JobParams jobParams) {}

    @Override
    protected void doPostAction(
            @NonNull final JobParams jobParams,
            @Nullable final Void actionOutput,
            final boolean didTimeout,
            final boolean isTerminalState) {}

    @WorkerThread
    @NonNull
    @Override
    protected JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction jobAction)
    {
        final JsonObjectApi identityLink = jobParams.profile.install().getIdentityLink();

        // Under restricted consent nothing is stored or sent, even though the link object has
        // already been read above.
        if (jobParams.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, ignoring");
            return JobResult.buildComplete();
        }

        // Skips a repeat of the same pair, so calling twice with "email" and "x" stores and queues
        // it only once. A null value never matches and always goes on to the removal below.
        if (value != null && identityLink.contains(name, value)) {
            logger.trace("Identity link already exists, ignoring");
            return JobResult.buildComplete();
        }

        // Manage the identity link in the profile.
        if (value != null) {
            logger.trace("Set custom device identifier with name " + name);
            identityLink.setString(name, value);
        } else {
            logger.trace("Cleared custom device identifier with name " + name);
            identityLink.remove(name);
        }

        // The profile and the data point instance are updated here, before the allow check. A
        // denied name is still stored; it is only kept out of a stand-alone payload.
        jobParams.profile.install().setIdentityLink(identityLink);
        jobParams.dataPointManager.getDataPointInstance().setIdentityLink(identityLink);

        // If it has a value and the name is not allowed, ignore it.
        if (value != null && !jobParams.dataPointManager.isIdentityLinkAllowed(name)) {
            logger.trace("Identity link is denied. dropping with name " + name);
            return JobResult.buildComplete();
        }

        // Nothing to send when the value was cleared.
        if (value == null) {
            return JobResult.buildComplete();
        }

        // The stored link is left to go with the install, as the diagnostic says; a stand-alone
        // payload is built only once the install is gathered or sent.
        if (!jobParams.profile.install().isGatheredOrSent()) {
            logger.debugDiagnostic("Identity link to be sent within install");
            return JobResult.buildComplete();
        }

        logger.debugDiagnostic("Identity link to be sent as stand alone");
        // Example: name "email" with value "x" gives data {"identity_link":{"email":"x"}}. It
        // carries only this pair, not the whole stored link object.
        final JsonObjectApi data = JsonObject.build();
        final JsonObjectApi identityLinkDataPoint = JsonObject.build();
        identityLinkDataPoint.setString(name, value);
        data.setJsonObject("identity_link", identityLinkDataPoint);

        // Stamps the payload with the instance start time, the profile's start count, the current
        // wall-clock time, and the session's uptime, active state and active count.
        final PayloadApi payload =
                Payload.buildPostWithInitialData(
                        PayloadType.IdentityLink,
                        jobParams.instanceState.getStartTimeMillis(),
                        jobParams.profile.main().getStartCount(),
                        TimeUtil.currentTimeMillis(),
                        jobParams.sessionManager.getUptimeMillis(),
                        jobParams.sessionManager.isStateActive(),
                        jobParams.sessionManager.getStateActiveCount(),
                        data);
        // Filled with context and data points before queuing, so the queued payload already
        // carries its data points.
        payload.fill(jobParams.instanceState.getContext(), jobParams.dataPointManager);

        jobParams.profile.identityLinkQueue().add(payload);

        return JobResult.buildComplete();
    }

    /**
     * Returns false in every case, so completion is never taken from stored state.
     */
    @Override
    protected boolean isActionComplete(@NonNull final JobParams jobParams)
    {
        return false;
    }
}
