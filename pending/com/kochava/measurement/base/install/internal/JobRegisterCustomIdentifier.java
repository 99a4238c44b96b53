/*
 * Sets or clears one custom device identifier for the install from a public API call, as a
 * one-shot worker job. doAction returns at once when the profile is consent restricted. Otherwise
 * it puts or removes the named key in the install's identifier object and saves the object back to
 * the install profile. doPostAction then copies the identifiers the profile now holds into the
 * data point identifiers, so the profile and the data points stay in step.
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
import com.kochava.core.json.internal.JsonElementApi;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.job.internal.Job;
import com.kochava.measurement.base.job.internal.JobApi;
import com.kochava.measurement.base.job.internal.JobParams;
import com.kochava.measurement.base.job.internal.Jobs;
import com.kochava.measurement.base.log.internal.Logger;

import java.util.Arrays;

public final class JobRegisterCustomIdentifier
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterCustomIdentifier;

    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Base", id);

    @NonNull
    public final String name;

    /**
     * Null means clear: the named identifier is removed rather than set.
     */
    @Nullable
    public final JsonElementApi value;

    /**
     * Unlike the default event parameter job, this job has an empty order id and uses the
     * priority-2 category and priority-2 start group.
     */
    private JobRegisterCustomIdentifier(@NonNull final String name, @Nullable final JsonElementApi value)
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

    public static JobApi build(@NonNull final String name, @Nullable final JsonElementApi value)
    {
        return new JobRegisterCustomIdentifier(name, value);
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
            final boolean isTerminalState)
    {
        // Reads the identifiers back from the profile instead of reusing the object from doAction,
        // so the data points receive exactly what was saved.
        jobParams.dataPointManager.getDataPointIdentifiers().setCustomDeviceIdentifiers(jobParams.profile.install().getCustomDeviceIdentifiers());
    }

    @WorkerThread
    @NonNull
    @Override
    protected JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction jobAction)
    {
        // Checked before any read or write. Under restricted consent the stored identifiers are
        // left unchanged and the job still ends with a complete result.
        if (jobParams.profile.isConsentRestricted()) {
            logger.trace("Consent restricted, ignoring");
            return JobResult.buildComplete();
        }

        // Example: stored {"id1":"a"}; name "id2" with value "b" saves {"id1":"a","id2":"b"}; name
        // "id1" with null saves {}.
        final JsonObjectApi customDeviceIdentifiers = jobParams.profile.install().getCustomDeviceIdentifiers();

        if (value != null) {
            logger.trace("Set custom device identifier with name " + name);
            customDeviceIdentifiers.setJsonElement(name, value);
        } else {
            logger.trace("Cleared custom device identifier with name " + name);
            customDeviceIdentifiers.remove(name);
        }

        jobParams.profile.install().setCustomDeviceIdentifiers(customDeviceIdentifiers);

        return JobResult.buildComplete();
    }

    /**
     * Returns false in every case; nothing stored marks this job as done in advance.
     */
    @Override
    protected boolean isActionComplete(@NonNull final JobParams jobParams)
    {
        return false;
    }
}
