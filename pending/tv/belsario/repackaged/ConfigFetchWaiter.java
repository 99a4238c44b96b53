/*
 * Waits for one config fetch outcome with a deadline. The first of a fetch success, a fetch
 * failure or the timeout is reported once to the listener as true or false. Reporting calls stop,
 * which cancels the timeout and unregisters the ConfigManager callback.
 */
package tv.belsario.repackaged;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.config.api.SDKMode;
import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class ConfigFetchWaiter {
    
    private static final String TAG = "e2";

    private final ConfigResultListener resultListener;
    private Future<?> pendingTimeout;
    /**
     * Set by compareAndSet so that only the first of the racing success, failure and timeout paths
     * reaches the listener.
     */
    private final AtomicBoolean resultReported = new AtomicBoolean(false);

    public ConfigFetchWaiter(ConfigResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The same instance is passed to both add and remove, so removal targets the object that was
     * added.
     */
    ICommandCallback<SDKMode> fetchCallback = new ICommandCallback<SDKMode>() {
        @Override
        public void onSuccess(SDKMode result) {
            Logger.d(TAG, "Config fetch success callback");
            onConfigResult(true);
        }

        @Override
        public void onFailure(BelsarioError error) {
            Logger.d(TAG, "Config fetch failure callback " + error.getMessage());
            onConfigResult(false);
        }
    };

    private void registerConfigCallback() {
        ConfigManager.getInstance().addConfigFetchCallback(this.fetchCallback);
    }
    /**
     * The delay is counted in seconds, and expiry reports false, which the listener cannot tell
     * apart from a fetch failure.
     */
    private void scheduleTimeout(Long locConfFetchTimeout) {
        this.pendingTimeout = AsyncManager.scheduleTask(new Runnable() {
            @Override
            public void run() {
                onConfigResult(false);
            }
        }, locConfFetchTimeout, TimeUnit.SECONDS);
    }
    private void onConfigResult(boolean result) {
        if (!this.resultReported.compareAndSet(false, true)) {
            return;
        }
        stop();
        // A null listener is allowed; the result is then dropped after cleanup.
        if (this.resultListener != null) {
            this.resultListener.onConfigFetchResult(result);
        }
    }
    private void unregisterConfigCallback() {
        ConfigManager.getInstance().removeConfigFetchCallback(this.fetchCallback);
    }
    private void cancelTimeout() {
        if (this.pendingTimeout != null) {
            // Passing false leaves the timeout task uninterrupted if it is already running.
            this.pendingTimeout.cancel(false);
        }
    }

    public void start(Long locConfFetchTimeout) {
        // The flag is reset first so that a waiter that already reported can run again. The
        // timeout is scheduled before registering, so pendingTimeout is already set if the
        // callback fires at once and stop must cancel it.
        this.resultReported.set(false);
        scheduleTimeout(locConfFetchTimeout);
        registerConfigCallback();
    }
    public void stop() {
        cancelTimeout();
        unregisterConfigCallback();
    }
    
}
