/*
 * Fetches the install referrer once through the Samsung referrer client, which runs on the UI task
 * queue while a second task on the IO queue acts as a timeout. start() queues the UI task at once
 * and the timeout after timeoutMillis. Every outcome ends in complete() while holding this
 * object's lock: the setup callback, a disconnect, a failure to create the client, or the timeout.
 * complete() keeps only the first outcome, cancels both tasks, ends the client connection and
 * gives a success or failure result to the weakly held listener. status begins as TimedOut, so a
 * timeout with no other outcome reports that status.
 */
package com.kochava.tracker.samsungreferrer;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.action.internal.TaskAction;
import com.kochava.core.task.action.internal.TaskActionListener;
import com.kochava.core.task.internal.TaskApi;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.tracker.log.internal.Logger;
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient;
import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;
import com.samsung.android.sdk.sinstallreferrer.api.ReferrerDetails;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Lifecycle of this class is only once.
 * Used as a locked UI task.
 */
@SuppressWarnings("JavaDoc")
@Keep
@AnyThread
public final class SamsungReferrerHelper
        implements SamsungReferrerHelperApi, TaskActionListener
{
    /**
     * One logger is shared by every instance, and all of its output here is trace level.
     */
    @NonNull private static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Tracker", "SamsungReferrerHelper");
    @NonNull private final Context context;
    /**
     * The listener is held weakly. If it is collected before completion, complete() still cleans
     * up but reports nothing.
     */
    @NonNull private final WeakReference<SamsungReferrerRetrievedListener> listener;
    /**
     * Runs onTaskDoAction of this object on the UI queue once start() is called.
     */
    @NonNull private final TaskApi uiTask;
    /**
     * Built in the constructor but only queued, with its delay, by start().
     */
    @NonNull private final TaskApi timeoutTask;
    private final int requestCode;
    private final long startTimeMillis;
    private final long timeoutMillis;
    /**
     * Set by the first call to complete() and never reset. Every later outcome then returns
     * without notifying again. It is read and written only under this object's lock.
     */
    private boolean finished = false;
    /**
     * Non-null only between its creation in onTaskDoAction and closeReferrerClient(), so a
     * disconnect or timeout after completion finds no client to touch.
     */
    @Nullable private InstallReferrerClient referrerClient = null;

    // Output
    @NonNull private SamsungReferrerStatus status = SamsungReferrerStatus.TimedOut;
    /**
     * Filled only by a fully successful read. For any non-Ok status, complete() ignores it, along
     * with the two timestamps.
     */
    @NonNull private String referrer = "";
    /**
     * -1 stays in place unless a non-blank referrer was read.
     */
    private long installBeginSeconds = -1L;
    private long referrerClickSeconds = -1L;

    private SamsungReferrerHelper(@NonNull final Context context,
                                  @NonNull final TaskManagerApi taskManager,
                                  @NonNull final SamsungReferrerRetrievedListener listener,
                                  final int requestCode,
                                  final long startTimeMillis,
                                  final long samsungReferrerTimeoutMillis)
    {
        this.context = context;
        this.listener = new WeakReference<>(listener);

        this.requestCode = requestCode;
        this.startTimeMillis = startTimeMillis;
        this.timeoutMillis = samsungReferrerTimeoutMillis;

        // Action to be performed on the UI thread
        this.uiTask = taskManager.buildTask(TaskQueue.UI, TaskAction.build(this));

        // Background task to handle timeout callback in a safe manner
        this.timeoutTask = taskManager.buildTask(TaskQueue.IO, TaskAction.build(new TaskActionListener() {
            @Override
            public void onTaskDoAction() {
                // Takes the same lock as the UI callbacks so the timeout cannot interleave with
                // them. If a callback already completed, this complete() call returns at once.
                synchronized (SamsungReferrerHelper.this) {
                    logger.trace("Samsung Referrer timed out, aborting");
                    complete();
                }
            }
        }));
    }

    /**
     * Builds an instance, does NOT immediately start.
     */
    @NonNull
    public static SamsungReferrerHelperApi build(@NonNull final Context context,
                                                 @NonNull final TaskManagerApi taskManager,
                                                 @NonNull final SamsungReferrerRetrievedListener listener,
                                                 final int requestCode,
                                                 final long startTimeMillis,
                                                 final long samsungReferrerTimeoutMillis)
    {
        // Nothing is queued here; no task runs until start().
        return new SamsungReferrerHelper(context, taskManager, listener, requestCode, startTimeMillis, samsungReferrerTimeoutMillis);
    }

    /**
     * UI Thread
     */
    @Override
    public synchronized void onTaskDoAction()
    {
        // Runs on the UI queue. startConnection only begins setup, and the result arrives later
        // through the listener, whose methods lock this object before they change status.
        try {
            referrerClient =  InstallReferrerClient.newBuilder(context).build();

            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(final int responseCode) {
                    synchronized (SamsungReferrerHelper.this) {
                        try {
                            // Only response code 0 maps to Ok, and only Ok goes on to read the
                            // details. Any other code is reported as it was mapped.
                            status = statusFromResponseCode(responseCode);
                            logger.trace("Setup finished with status " + status);
                            if (status == SamsungReferrerStatus.Ok) {
                                readInstallReferrer();
                            }
                        } catch (@NonNull final Throwable ignored) {
                            logger.trace("Unable to read the referrer: " + ignored.getMessage());
                            // Any throwable during the mapping or the read replaces the current
                            // status, Ok included, with MissingDependency.
                            status = SamsungReferrerStatus.MissingDependency;
                        } finally {
                            // Runs whether the read succeeded, failed or was skipped, so every
                            // setup callback ends the lookup.
                            complete();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    synchronized (SamsungReferrerHelper.this) {
                        logger.trace("Referrer client disconnected");

                        // Has effect only if it comes before any other outcome; after that,
                        // complete() returns at once.
                        status = SamsungReferrerStatus.ServiceDisconnected;
                        complete();
                    }
                }
            });
        } catch (@NonNull final Throwable ignored) {
            // Something weird is going on, interrupt
            logger.trace("Unable to create referrer client: " + ignored.getMessage());
            // A failure to build the client or start the connection ends the lookup now, and the
            // timeout task is cancelled inside complete().
            status = SamsungReferrerStatus.MissingDependency;
            complete();
        }
    }

    @Override
    public synchronized void start()
    {
        // Both tasks are queued under the lock. The timeout starts counting as the UI task is
        // queued, not when it begins to run.
        uiTask.start();
        // If no callback arrives within timeoutMillis, the timeout task completes with the initial
        // TimedOut status.
        timeoutTask.startDelayed(timeoutMillis);
    }

    private void readInstallReferrer()
    {
        // Covers the read running after the client has already been closed.
        if (referrerClient == null) {
            status = SamsungReferrerStatus.MissingDependency;
            return;
        }

        try {
            // A null details object counts as a missing dependency, not as missing data.
            final ReferrerDetails exists = referrerClient.getInstallReferrer();
            if (exists == null) {
                status = SamsungReferrerStatus.MissingDependency;
                return;
            }

            // Ok is set before the blank check so that the IOException path below can overwrite
            // it. For example, a referrer of "  " ends as NoData with referrer still "".
            status = SamsungReferrerStatus.Ok;
            final String referrerUrl = exists.getInstallReferrer();
            if (TextUtil.isNullOrBlank(referrerUrl)) {
                // Sends the blank-referrer case into the same NoData handling as an IOException
                // raised inside this try.
                throw new IOException("NoData");
            }

            // Actual success
            referrer = referrerUrl;
            // The timestamps are copied only after a non-blank referrer, so a success result never
            // has the -1 values from a partial read.
            installBeginSeconds = exists.getInstallBeginTimestampSeconds();
            referrerClickSeconds = exists.getReferrerClickTimestampSeconds();

        } catch (@NonNull final IOException ignored) {
            status = SamsungReferrerStatus.NoData;
        }
    }

    /**
     * Must be called entirely within the lock.
     */
    private void closeReferrerClient()
    {
        // A failure in endConnection is logged and swallowed, so complete() still goes on to
        // notify the listener.
        try {
            if (referrerClient != null) {
                referrerClient.endConnection();
            }
        } catch (@NonNull final Throwable ignored) {
            logger.trace("Unable to close the referrer client: " + ignored.getMessage());
        }
        // Cleared even if endConnection threw, so the client is never ended twice.
        referrerClient = null;
    }

    @NonNull
    private SamsungReferrerStatus statusFromResponseCode(final int responseCode)
    {
        // Maps the referrer client response code to a status.
        switch (responseCode) {
            case -1: {
                return SamsungReferrerStatus.ServiceDisconnected;
            }
            case 0: {
                return SamsungReferrerStatus.Ok;
            }
            case 1: {
                return SamsungReferrerStatus.ServiceUnavailable;
            }
            case 2: {
                return SamsungReferrerStatus.FeatureNotSupported;
            }
            case 3: {
                return SamsungReferrerStatus.DeveloperError;
            }
            // Any code outside -1 to 3 becomes OtherError; for example, 7 gives OtherError.
            default: {
                return SamsungReferrerStatus.OtherError;
            }
        }
    }

    /**
     * Must be called within the lock.
     * Only runs once; later calls do nothing.
     * Shuts down the client, safely cleans up with manager, notifies the listener.
     */
    private void complete()
    {
        // A second outcome returns here, such as the timeout firing after the setup callback has
        // already completed.
        if (finished) {
            return;
        }

        finished = true;

        // Cancelling the task that is running now has no effect on its current run; it only stops
        // a pending run, such as a timeout still waiting.
        uiTask.cancel();
        timeoutTask.cancel();

        closeReferrerClient();

        final long now = TimeUtil.currentTimeMillis();
        // Measured from startTimeMillis given by the caller, not from start(), so time spent
        // before start() is counted too.
        final double elapsedSeconds = TimeUtil.millisToSecondsDecimal((now - startTimeMillis));

        final SamsungReferrerRetrievedListener localListener = listener.get();
        // The listener has already been collected, so the result is dropped; cleanup above has
        // already happened.
        if (localListener == null) {
            return;
        }

        // Every non-Ok status builds a failure, including the initial TimedOut, and carries only
        // the request code, the elapsed time and the status.
        if (status != SamsungReferrerStatus.Ok) {
            localListener.onSamsungReferrerRetrieved(SamsungReferrer.buildFailure(requestCode, elapsedSeconds, status));
        } else {
            localListener.onSamsungReferrerRetrieved(
                    SamsungReferrer.buildSuccess(requestCode,
                                                 elapsedSeconds,
                                                 referrer,
                                                 installBeginSeconds,
                                                 referrerClickSeconds));
        }
        // Cleared after delivery so the helper no longer holds a reference to the listener.
        listener.clear();
    }
}
