/*
 * Handles one public API call that sets or clears a single default event parameter, as a one-shot
 * job on the worker queue. build captures a name and an optional JSON value. doAction copies the
 * profile's default parameter object, puts or removes that one key, and writes the whole object
 * back. initialize returns a plain config, and the pre- and post-action hooks do nothing.
 */
package com.kochava.measurement.base.events.internal;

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

public final class JobRegisterDefaultEventParameter
        extends Job<Void>
{
    @NonNull
    public static final String id = Jobs.JobRegisterDefaultEventParameter;

    @NonNull
    public static final String orderId = Jobs.OrderIdEvents;

    @NonNull
    private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Base", id);

    /**
     * Used as the JSON key as-is, so a later call with the same name overwrites the earlier value.
     */
    @NonNull
    public final String name;

    /**
     * Null means clear: doAction then removes the key instead of setting it.
     */
    @Nullable
    public final JsonElementApi value;

    /**
     * Private, so instances come only from build; it registers in the priority-3 public API
     * category with the priority-3 start group as its only group.
     */
    private JobRegisterDefaultEventParameter(@NonNull final String name, @Nullable final JsonElementApi value)
    {
        super("Base",
                Jobs.CategoryPublicApiPriority3,
                id,
                orderId,
                Arrays.asList(
                        Jobs.GroupPublicApiPriority3Start),
                JobType.OneShot,
                TaskQueue.Worker,
                logger);

        this.name = name;
        this.value = value;
    }

    public static JobApi build(@NonNull final String name, @Nullable final JsonElementApi value)
    {
        return new JobRegisterDefaultEventParameter(name, value);
    }

    @NonNull
    @Override
    protected JobConfigApi initialize(@NonNull final JobParams jobParams)
    {
        return JobConfig.build();
    }

    @Override
    protected void doPreAction(@NonNull final JobParams jobParams) {}

    @WorkerThread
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
        // The change is made on a copy and then saved with setDefaultParameters, so the stored
        // object is replaced whole. Example: stored {"a":1}; name "b" with value 2 saves
        // {"a":1,"b":2}; name "a" with null saves {}.
        final JsonObjectApi defaultEventParameters = jobParams.profile.event().getDefaultParameters().copy();

        if (value != null) {
            logger.trace("Set default event parameter with name " + name);
            defaultEventParameters.setJsonElement(name, value);
        } else {
            logger.trace("Cleared default event parameter with name " + name);
            defaultEventParameters.remove(name);
        }

        jobParams.profile.event().setDefaultParameters(defaultEventParameters);

        return JobResult.buildComplete();
    }

    /**
     * Returns false in every case, so no stored state ever marks this job as already done.
     */
    @Override
    protected boolean isActionComplete(@NonNull final JobParams jobParams)
    {
        return false;
    }
}
