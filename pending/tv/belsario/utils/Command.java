package tv.belsario.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/*
 *  Wrapper object that can encapsulate commands being executed (not limited to)
 *  adding support for ICommandCallback, retries (w/ delegate consultation), and timeout.
 *
 *  Subclases need to override the action(callback) method.
 */
public
abstract class Command<T>
{
    protected final String LOG_TAG = this.getClass().getSimpleName();

    private WeakReference<ICommandCallback<T>> mCallbackWeakReference;
    private int mRetries = 1;
    private int mInternalRetries = -1; // derived from mRetries
    private ICommandRetryDelegate mRetryDelegate = null;
    private long mTimeout = -1;
    private CommandState mCommandState = CommandState.NONE;
    private Future mTimeoutTask = null;
    /*
     * A command consults with its delegate if a command should be retried.
     * If false, command will not be retried.
     * If true, command will be retried.
     */
    public interface ICommandRetryDelegate {
        boolean shouldRetry(BelsarioError commandError);
    }

    /**
     * Subclasses implement action(callback)
     * @param callback: command will pass result of action(callback) to this callback.
     */
    protected abstract void action(ICommandCallback<T> callback);

    public Command<T> setRetries(int retries) {
        mInternalRetries = retries;
        mRetries = retries;
        return this;
    }

    public Command<T> setRetries(int retries, ICommandRetryDelegate delegate) {
        mInternalRetries = retries;
        mRetries = retries;
        mRetryDelegate = delegate;
        return this;
    }

    public Command<T> setTimeout(long timeout) {
        this.mTimeout = timeout;
        return this;
    }

    /**
     * Called when executing a new command (timeout, retries, etc). Reset any
     * internal state and set things up.
     */
    private void reset() {
        mInternalRetries = mRetries;

        synchronized(this) {
            mCommandState = CommandState.NONE;
            resetTimer();
        }
    }

    /*
     * Subclasses can override this if they have multiple timer states.
     */
    protected void resetTimer() {
        if (mTimeoutTask != null) {
            Logger.v(LOG_TAG, "Resetting timer");
            mTimeoutTask.cancel(false);
            mTimeoutTask = null;
        }
    }

    public void execute(ICommandCallback<T> callback) {
        execute(callback, true);
    }

    /**
     * Main driver method to handle retries/timeout. Subclass's implementation of action(callback) is
     * in an inner class.
     */
    private void execute(ICommandCallback<T> callback, boolean resetState) {

        // If flag is set, state gets explicitly reset.
        // Otherwise, the state is implicitly reset by the timer/retry checks.
        if (resetState) {
            reset();
        }

        Logger.v(LOG_TAG, "Executing command with retries=" + mInternalRetries + " and timeout=" + mTimeout);

        synchronized(this) {
            mCallbackWeakReference = new WeakReference<ICommandCallback<T>>(callback);

            if (CommandState.NONE == mCommandState) {
                mCommandState = CommandState.STARTED;

                // Check if a timeout was set
                if (mTimeout != -1) {
                    mTimeoutTask = tv.belsario.utils.Async.AsyncManager.scheduleTask(new TimeoutTask(this), mTimeout, TimeUnit.MILLISECONDS);
                }
            }
        }

        action(new ICommandCallback<T>() {
            @Override
            public void onSuccess(T result) {
                synchronized(Command.this) {
                    if (CommandState.TIMED_OUT == mCommandState ||
                            CommandState.CANCELLED == mCommandState ||
                            CommandState.FINISHED == mCommandState) {
                        Logger.v(LOG_TAG, "Success ignored because command timed out, cancelled or finished");
                        return;
                    }
                    mCommandState = CommandState.FINISHED;
                    resetTimer();

                    Logger.v(LOG_TAG, "Command success!");
                    ICommandCallback<T> outsideLayerCallback = getCallback();
                    if (outsideLayerCallback != null) {
                        outsideLayerCallback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(BelsarioError error) {

                synchronized(Command.this) {
                    if (CommandState.TIMED_OUT == mCommandState ||
                            CommandState.CANCELLED == mCommandState ||
                            CommandState.FINISHED == mCommandState) {
                        Logger.v(LOG_TAG, "Failure ignored because command timed out, canceled or finished");
                        resetTimer();
                        return;
                    }
                }

                mInternalRetries--;

                if ((mInternalRetries > 0 && mRetryDelegate == null) ||
                        (mInternalRetries > 0 && mRetryDelegate != null && mRetryDelegate.shouldRetry(error))) {
                    Logger.v(LOG_TAG, "Retrying command");
                    execute(callback, false); // false: don't reset state
                } else {
                    synchronized(Command.this) {
                        mCommandState = CommandState.FINISHED;
                        resetTimer();
                    }

                    // Done with retries; fall to below.
                    Logger.v(LOG_TAG, "Done with retries - calling onFailure");
                    if (callback != null) {
                        callback.onFailure(error);
                    }
                }
            }
        });
    }

    private void handleTimeout(ICommandCallback<T> callback) {
        synchronized(this) {
            if (CommandState.STARTED == mCommandState) {
                Logger.w(LOG_TAG, "Command timed out");
                mCommandState = CommandState.TIMED_OUT;
                // subclasses might set some internal state on timeout
                resetTimer();

                if (callback != null) {
                    callback.onFailure(new BelsarioError("EXCEEDED_TIMEOUT", "Command timed out"));
                }
            } else {
                Logger.v(LOG_TAG, "IGNORE: Timer expired after command finished");
            }
        }
    }

    public void cancel() {
        synchronized(this) {
            if (CommandState.STARTED == mCommandState) {
                Logger.w(LOG_TAG, "Command cancelled");
                mCommandState = CommandState.CANCELLED;
                // subclasses might set some internal state on cancel
                resetTimer();
            } else {
                Logger.v(LOG_TAG, "IGNORE Cancel called after command finished");
            }
        }
    }

    // Helpers -----------------------------------------------------------------
    private ICommandCallback<T> getCallback() {
        final ICommandCallback<T> callback;
        if (mCallbackWeakReference != null) {
            callback = mCallbackWeakReference.get();
        } else {
            callback = null;
        }

        return callback;
    }

    // Internal types ------------------------------------------------------------------
    public enum CommandState {
        NONE,
        STARTED,
        TIMED_OUT,
        FINISHED,
        CANCELLED
    }

    private static class TimeoutTask implements Runnable {
        private final WeakReference<Command> commandWeakReference;

        private TimeoutTask(Command command) {
            commandWeakReference = new WeakReference<Command>(command);
        }

        @Override
        public void run() {
            Command command = commandWeakReference.get();
            if (command != null) {
                synchronized (command) {
                    command.handleTimeout(command.getCallback());
                }
            }
        }
    }
}
