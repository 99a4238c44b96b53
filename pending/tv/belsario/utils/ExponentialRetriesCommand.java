/*
 * Runs a wrapped Command with geometrically growing pauses between attempts. The base
 * Command.execute calls action once per attempt, including its own retries, and each call
 * schedules the real command on AsyncManager after a delay in seconds. The real command reports
 * into the base class's internal callback, so its success or failure feeds the base retry and
 * timeout logic. mInternalRetryCount and mCurrentRetryDelayInSeconds carry the schedule between
 * attempts and are cleared by resetTimer, which the base class calls on reset, finish, timeout and
 * cancel.
 */
package tv.belsario.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/*
 *  Wraps a real Command and runs it with exponentially growing delays between retries.
 */
public class ExponentialRetriesCommand<T> extends Command<T> {
    /**
     * The real command keeps its own retries and timeout, which apply inside each outer attempt.
     */
    private final Command<T> mRealCommand;
    private long mInitialRetryDelayInSeconds = 0; // no delay
    private int mRetryDelayMultiplierInSeconds = 2; //1*2, 2*2, 4*2, 8*2
    private long mCurrentRetryDelayInSeconds = 0;
    private final AtomicInteger mInternalRetryCount = new AtomicInteger(-1); // 0 for first try, 1 for second try and so on
    private Future mRetryDelayTask;

    public ExponentialRetriesCommand(final Command<T> realCommand) {
        mRealCommand = realCommand;
    }

    /**
     * Zero is accepted and adds no fixed delay; the value is added to every retry's delay, not the
     * first try's.
     */
    public void setInitialRetryDelay(long initialRetryDelayInSeconds) throws java.lang.IllegalArgumentException {
        if(initialRetryDelayInSeconds < 0) {
            throw new IllegalArgumentException("The initial retry delay is negative");
        }
        mInitialRetryDelayInSeconds = initialRetryDelayInSeconds;
    }

    /**
     * With zero, the first-retry branch is skipped and the delay becomes 0 times 0, so every retry
     * waits only the initial delay.
     */
    public void setRetryDelayMultiplier(int retryDelayMultiplierInSeconds) throws java.lang.IllegalArgumentException {
        if(retryDelayMultiplierInSeconds < 0) {
            throw new IllegalArgumentException("The retry delay multiplier is negative");
        }
        mRetryDelayMultiplierInSeconds = retryDelayMultiplierInSeconds;
    }

    @Override
    protected void action(final ICommandCallback<T> callback) {
        // The base retry path calls execute without reset, so the count keeps rising across
        // attempts: 0 for the first try, 1 for the first retry.
        mInternalRetryCount.getAndIncrement();
        // we will set the retry delay as "1" (in seconds) for the first retry, when the delay multiplier not set "0"
        //else we will multiply it with mRetryDelayMultiplierInSeconds (#2)
        if (((1 == mInternalRetryCount.get()) && (0 != mRetryDelayMultiplierInSeconds))) {
            mCurrentRetryDelayInSeconds = 1;  //first retry
        }
        else {
            // With the defaults (initial 0, multiplier 2) the delays run 0, 1, 2, 4, 8 seconds;
            // with initial delay 3 they run 0, 4, 5, 7, 11.
            mCurrentRetryDelayInSeconds = mCurrentRetryDelayInSeconds*mRetryDelayMultiplierInSeconds;
        }
        // we will not add any delay for the first try
        final long retryDelay = (mInternalRetryCount.get() == 0) ? 0 : (mCurrentRetryDelayInSeconds + mInitialRetryDelayInSeconds);
        final Runnable task = new Runnable() {
            // If the real command has been collected before the task runs, the caller gets a
            // GENERIC_ERROR failure instead.
            WeakReference<Command<T>> commandWeakRef = new WeakReference<>(mRealCommand);
            // Captured only for the log line below; the scheduler uses retryDelay directly.
            long delay = retryDelay;

            @Override
            public void run() {
                Command<T> realCommand = commandWeakRef.get();
                if (realCommand != null) {
                    Logger.v(LOG_TAG, "Trying command= " + realCommand.getClass().getSimpleName() + " after waiting for " + delay + " seconds");
                    realCommand.execute(callback);
                } else {
                    Logger.w(LOG_TAG, "Unable to execute the task as real command is not valid");
                    if (callback != null){
                        callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Real command is not valid"));
                    }
                }
            }
        };
        Logger.w(LOG_TAG, "Scheduling future task for the command" + mRealCommand.getClass().getSimpleName() + " to run after "+retryDelay+" seconds");
        mRetryDelayTask = tv.belsario.utils.Async.AsyncManager.scheduleTask(task, retryDelay, TimeUnit.SECONDS);
    }

    @Override
    public void cancel() {
        Logger.v(LOG_TAG, "Canceling the real command task");
        // The real command is cancelled first so any attempt in flight stops, then the base state
        // moves to CANCELLED.
        mRealCommand.cancel();
        super.cancel();
    }

    @Override
    protected void resetTimer() {
        resetRetryDelayTask();
        // Back to -1 so the next action increments to 0 and runs without delay.
        mInternalRetryCount.set(-1);
        mCurrentRetryDelayInSeconds = 0;
        super.resetTimer();
    }

    private void resetRetryDelayTask() {
        if (mRetryDelayTask != null) {
            Logger.v(LOG_TAG, "Resetting the current retry delay task");
            mRetryDelayTask.cancel(false);
            mRetryDelayTask = null;
        }
    }

}
