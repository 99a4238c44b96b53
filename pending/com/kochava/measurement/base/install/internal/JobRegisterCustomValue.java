/*
 * Sets or clears one custom value on the install from a public API call, as a one-shot worker job.
 * doAction puts or removes the named key in the install's custom values and saves the object to
 * the install profile. doPostAction then pushes the saved values into the data point instance.
 * Unlike the custom identifier job, no consent check comes first, so the change is applied
 * whatever the consent state.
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

public final class JobRegisterCustomValue
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterCustomValue;

    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Base", id);

    @NonNull
    public final String name;

    /**
     * Null means clear: the named custom value is removed.
     */
    @Nullable
    public final JsonElementApi value;

    /**
     * Has an empty order id and the priority-2 category and start group, the same as the custom
     * identifier job.
     */
    private JobRegisterCustomValue(@NonNull final String name, @Nullable final JsonElementApi value)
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
        return new JobRegisterCustomValue(name, value);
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
        // Takes the values from the profile after doAction has saved them, so the data point
        // instance mirrors the stored object.
        jobParams.dataPointManager.getDataPointInstance().setCustomValues(jobParams.profile.install().getCustomValues());
    }

    @WorkerThread
    @NonNull
    @Override
    protected JobResultApi<Void> doAction(@NonNull final JobParams jobParams, @NonNull final JobAction jobAction)
    {
        // Example: stored {"k":1}; name "m" with value true saves {"k":1,"m":true}; name "k" with
        // null saves {}.
        final JsonObjectApi customValues = jobParams.profile.install().getCustomValues();

        if (value != null) {
            logger.trace("Set custom value with name " + name);
            customValues.setJsonElement(name, value);
        } else {
            logger.trace("Cleared custom value with name " + name);
            customValues.remove(name);
        }

        jobParams.profile.install().setCustomValues(customValues);

        return JobResult.buildComplete();
    }

    /**
     * Returns false in every case.
     */
    @Override
    protected boolean isActionComplete(@NonNull final JobParams jobParams)
    {
        return false;
    }
}
