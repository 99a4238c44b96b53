package com.yahoo.gemini.ads.components;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.gemini.ads.Constants;
import com.yahoo.gemini.ads.YGeminiAdManager;
import com.yahoo.gemini.ads.YGeminiAdSettings;
import com.yahoo.gemini.ads.utils.DeviceUtils;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.StringUtil;
import com.yahoo.gemini.ads.utils.UrlUtil;
import com.yahoo.gemini.ads.utils.YHTTPBitmapResponse;
import com.yahoo.gemini.ads.utils.YHTTPResponse;
import com.yahoo.gemini.ads.utils.YHTTPURLHandler;
import com.yahoo.gemini.ads.utils.YLog;
import com.yahoo.gemini.ads.utils.YNotificationListener;
import com.yahoo.gemini.ads.utils.YNotificationReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class would handle the pulling of configuration information from the server & persist it. The actual objects
 * and the queries to the server pulling those objects would be maintained by the child classes.
 *
 */
public abstract class YBaseConfigManager {

    // Information about the server which sends all configurations
    protected static final String CONFIGURATION_HOST = "s.yimg.com";
    /**
     * This has no leading slash. The fallback image URL adds '/' between the host and this path.
     */
    protected static final String CONFIGURATION_PATH = "av/geminiSDK";
    protected static final String CONFIGURATION_PLATFORM = "/android";
    /**
     * This is the remote file name only. The stored copy uses a different local name.
     */
    protected static final String FALLBACK_IMAGE_FILE = "fallback.jpeg";

    // Configuration update interval specified in milli seconds. The default is 12 hours
    protected long CONFIGURATION_UPDATE_INTERVAL = 12 * 60 * 60 * 1000; // 12 hours
    /**
     * 15 days = 1,296,000,000 ms. This is computed in int arithmetic and fits below 2,147,483,647,
     * so a larger day count would need a long factor.
     */
    protected long FALLBACK_IMAGE_UPDATE_INTERVAL = 15 * 24 * 3600 * 1000; // 15 days

    // Shared Preferences related to all configurations
    protected final String SHARED_PREFS_FILE = "YGeminiAdSdkConfigurations.dat";
    /**
     * persistConfigurations must set this to true. A missing key reads as false, so a fresh
     * install fetches from the server.
     */
    protected final String SHARED_PREFS_PERSISTED_KEY = "isPersisted";
    protected final String SHARED_PREFS_TIME_KEY = "updatedOn";
    protected final String SHARED_PREFS_FALLBACK_IMAGE_TIME_KEY = "fallbackImageUpdatedOn";

    // The default render config
    protected final String DEFAULT_RENDER_CONFIG_FILE = "YGeminiAdSdkDefaultRenderConfig.dat";

    // The cookies related
    protected final String EXPIRY_TIME = "Expiry Time:";

    protected Bitmap mFallBackImageBitmap;

    // Time when the last fallback image download happened from server
    protected long mLastFallBackImageUpdateTime = 0;

    /**
     * This represents the global configuration instance. All the getters are to be operated ONLY on this
     * instance. For a setter, the following need to be done:
     * a) Get a reference to this instance
     * b) Create an in-memory copy of it
     * c) Carryout modifications on that copy
     * d) Have a write lock on this instance
     * e) Assign the copy to this instance reference. There are concurrency issues without this write
     * lock non-trivially.
     */
    protected volatile YConfig mConfiguration;

    // Time when the last configuration update happened from server
    protected long mLastConfigUpdateTime = 0;

    // The application context
    protected Context mApplicationContext;

    /**
     * The default refresh handler to fetch latest configuration after a particular duration of time.
     * This is initialized along with the first persistence call. It will be reset & reused for all subsequent
     * persist actions.
     */
    protected Handler mUiHandler;
    protected Runnable mRefreshTask;

    /**
     * This queue is created with capacity 10 on the first addReceiver and set to null after each
     * notification round.
     */
    protected Queue<ConfigurationReadyReceiver> mConfigReadyReceivers;
    protected YNotificationReceiver mNotificationReceiver;
    /**
     * This is set when a fetch is skipped for lack of network, and cleared by the connectivity
     * listener just before it refetches.
     */
    protected boolean mIsWaitingForNetworkToUpdateConfig;
    /**
     * This starts true, so the first connected notification with no configuration fetch pending
     * triggers a cookie pull. Shutdown sets it to false.
     */
    protected boolean mIsWaitingForNetworkToUpdateCookie = true;

    /**
     * This stays null until a template response parses, so getDefaultRenderConfig can return null.
     */
    protected Map<String, Object> mRenderConfig = null;

    /**
     * Tells whether this configuration manager is currently initialized or not. Used to prevent more initialization
     * calls from different partners.
     */
    protected volatile ConfigManagerState mInitializationState = ConfigManagerState.NOT_INITIALIZED;

    /**
     * This enum is used to differentiate between different states of initialization process.
     */
    public enum ConfigManagerState {
        /**
         * INVALID is set only when the first fetch fails before any configuration was in place.
         */
        INVALID,
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * The interface to inform the caller that an initialization happened.
     */
    public interface ConfigurationReadyReceiver {
        void onConfigurationManagerInitialized(boolean isInitializationSuccess);
    }

    public abstract String getServerURL();

    @Override
    public Object clone() throws CloneNotSupportedException {
        super.clone();
        // Cloning is always refused; the method ends by throwing.
        throw new CloneNotSupportedException();
    }

    protected abstract String getConfigServer();
    protected abstract String getTemplateServer();
    protected abstract void persistConfigurations();
    protected abstract void readPersistedConfiguration();

    /**
     * This method would be the first one that has to be invoked for the configuration manager to be operational.
     * This would
     * a) Attempt to pull the last persisted configuration version
     * b) Fetch a new configuration from the server
     * c) Checks for network availability (if not keep getting notified) & retries
     * d) Stores the response in persistence
     * e) re-schedules the immediate next fetch.
     * @param receiver - This call could result in asynchronous invocation of the receiver based on various
     *                 conditions.
     * @return - Only false if actual initialization process has not started.
     */
    public synchronized boolean initialize(final Context context, final ConfigurationReadyReceiver receiver) {
        boolean initializeSdk = false;
        // INVALID is left only through shutdown, which resets the state to NOT_INITIALIZED. Until
        // then this call returns false and starts nothing.
        if (mInitializationState == ConfigManagerState.INVALID) {
            YLog.d("ygemini_ads", "YBaseConfigManager: Currently in an INVALID state. Please check all the "
                    + "parameters again before retrying...", Constants.LogSensitivity.YAHOO_SENSITIVE);
        } else if (mInitializationState == ConfigManagerState.INITIALIZED) {
            YLog.d("ygemini_ads", "YBaseConfigManager: Initialized & in ready to use state! Notifying "
                    + "the callbacks...", Constants.LogSensitivity.YAHOO_SENSITIVE);
            initializeSdk = true;
            // Notify that it has already been initialized
            if (receiver != null) {
                // The receiver is called synchronously on the caller's thread, while this object's
                // lock is held.
                receiver.onConfigurationManagerInitialized(true);
            }
        } else if (mInitializationState == ConfigManagerState.INITIALIZING) {
            YLog.d("ygemini_ads", "YBaseConfigManager: Already started an initialization process. "
                    + "Recording the receiver for notification",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Record the callback for notification when the initialization completes
            initializeSdk = true;
            if (receiver != null) {
                addReceiver(receiver);
            }
        } else if (mInitializationState == ConfigManagerState.NOT_INITIALIZED) {
            YLog.d("ygemini_ads", "YBaseConfigManager: Not initialized. Triggering an initialization "
                            + "& recording the receiver for notification",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            initializeSdk = true;

            // The application context is kept rather than the passed one, so the manager does not
            // hold an Activity alive. The context must not be null here.
            mApplicationContext = context.getApplicationContext();
            // The state moves to INITIALIZING before any work starts, so every later call goes to
            // the INITIALIZING branch and only queues its receiver.
            setConfigInitializationStatus(ConfigManagerState.INITIALIZING);
            YLog.d("ygemini_ads", "YBaseConfigManager: Current state: " + mInitializationState,
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Register for network changes
            initializeNotificationReceiver();
            // Add receiver to the list of registered ones
            if (receiver != null) {
                addReceiver(receiver);
            }
            // Check if persisted configurations are available
            if (isPersistedConfigurationAvailable()) {
                YLog.d("ygemini_ads",
                        "YBaseConfigManager: A persisted copy of configuration "
                                + "exists. Reusing the same...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                // Trigger an asynchronous task to read & initialize the persisted one
                try {
                    // If submission throws, the state stays INITIALIZING and queued receivers wait
                    // for a later completion.
                    YGeminiAdManager.submitTask("ConfigRead", new ReadConfigRunnable(), 5);
                } catch (Exception e) {
                    YLog.e("ygemini_ads", "YBaseConfigManager: Following exception occured while submitting "
                                    + "config read task!!!",
                            Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                }
            } else {
                YLog.d("ygemini_ads", "YBaseConfigManager: No persisted copy exists. "
                                + "Fetching a new configuration...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                // Fetch configuration immediately with interleaved checks
                fetchConfiguration();
            }
        }
        return initializeSdk;
    }

    /**
     * Checks whether the configuration manager is initialized, so that it can be handled by the interested parties
     * accordingly.
     * @return Whether the SDK is initialized or not
     */
    public boolean isConfigurationManagerInitialized() {
        synchronized (mInitializationState) {
            return mInitializationState == ConfigManagerState.INITIALIZED;
        }
    }

    /**
     * Updates the initialization status variable.
     * @param initializationState - The status of the initialization.
     */
    private void setConfigInitializationStatus(ConfigManagerState initializationState) {
        synchronized (mInitializationState) {
            mInitializationState = initializationState;
        }
    }

    /**
     * Returns the current value of the Disable SDK switch
     *
     * @return whether SDK should be disabled
     */
    public synchronized boolean getDisableSDKStatus() {
        // Without a configuration the SDK counts as enabled.
        return (mConfiguration != null ? mConfiguration.disableSDK : false);
    }

    /**
     * Returns the current value of timeout for fetch HTTP calls
     *
     * @return timeout in milliseconds to fetch
     */
    public synchronized int getFetchTimeoutMillis() {
        // The default is 30 s.
        return (mConfiguration != null ? mConfiguration.fetchTimeoutMillis : 30000);
    }

    /**
     * Returns the current value of timeout for the browser
     *
     * @return browser timeout in milliseconds
     */
    public synchronized int getBrowserTimeoutMillis() {
        return (mConfiguration != null ? mConfiguration.browserTimeoutMillis : 30000);
    }

    /**
     * Returns the current value of i13n frequency. This is the interval after which SDK will flush all the
     * aggregated events (Impression, Click, etc.) to server.
     *
     * @return Aggregate time interval of Impression, Click, etc, in milliseconds
     */
    public synchronized long getI13nFrequencyMillis() {
        // The default is 15 s.
        return (mConfiguration != null ?
                mConfiguration.i13nFrequencyMillis : 15000L);
    }

    public synchronized long getI13nPerfAndErrorFrequencyMillis() {
        // The default is 600 s, which is 10 minutes.
        return (mConfiguration != null ?
                mConfiguration.i13nPerfAndErrorFrequencyMillis : 600000L);
    }

    /**
     * Returns the current cookie
     *
     * @return Cookie to be used for http query
     */
    public synchronized String getCookieString() {
        String cookie = Constants.DefaultConfigValues.COOKIE;
        if (mConfiguration != null) {
            cookie = extractCookieFromString(mConfiguration.cookie);
            if (cookie != null && DeviceUtils.getOptOut(mApplicationContext)) {
                // The opt-out flag is appended on every read and never stored, so the persisted
                // cookie stays unchanged.
                cookie = cookie + ";ao=1";
            }
        }
        return cookie;
    }

    public synchronized Map<String, Object> getDefaultRenderConfig() {
        return mRenderConfig;
    }

    /**
     * Shuts down this instance of configuration manager
     */
    public synchronized void shutdown() {
        YLog.i("ygemini_ads", "YBaseConfigManager: Shutting Down...", Constants.LogSensitivity.YAHOO_SENSITIVE);
        if (mNotificationReceiver != null && mApplicationContext != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. It is caught so shutdown still finishes resetting.
                mApplicationContext.unregisterReceiver(mNotificationReceiver);
            } catch (IllegalArgumentException e) {
                YLog.w("ygemini_ads", "YBaseConfigManager: Notification receiver is not registered...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
            }
        }
        if (mConfigReadyReceivers != null) {
            mConfigReadyReceivers.clear();
            mConfigReadyReceivers = null;
        }
        if (mRefreshTask != null && mUiHandler != null) {
            // A pending refresh is removed so no fetch fires after shutdown.
            mUiHandler.removeCallbacks(mRefreshTask);
        }
        mUiHandler = null;
        mRefreshTask = null;
        mIsWaitingForNetworkToUpdateConfig = false;
        mIsWaitingForNetworkToUpdateCookie = false;
        mNotificationReceiver = null;
        mApplicationContext = null;
        mInitializationState = ConfigManagerState.NOT_INITIALIZED;
        YLog.d("ygemini_ads", "YBaseConfigManager: Current state: "
                + mInitializationState, Constants.LogSensitivity.YAHOO_SENSITIVE);
    }

    /**
     * Initializes and registers the receiver for network connectivity changes.
     */
    private void initializeNotificationReceiver() {
        if (mNotificationReceiver == null) {
            // Register for Network connectivity event
            mNotificationReceiver = new YNotificationReceiver(
                    "YBaseConfigManagerReceiver", mApplicationContext, new YNotificationListener() {
                // This method will be invoked if the network state changes from connected to
                // disconnected and vice versa.
                @Override
                public void onNetworkStateChanged(boolean doesConnectionExist) {
                    if (doesConnectionExist) {
                        // A pending configuration fetch takes priority. Its completion path pulls
                        // cookies anyway, so the cookie flag is left for a later event.
                        if (mIsWaitingForNetworkToUpdateConfig) {
                            mIsWaitingForNetworkToUpdateConfig = false;
                            // Trigger fetch immediately with other interleaved checks
                            fetchConfiguration();
                        } else if (mIsWaitingForNetworkToUpdateCookie) {
                            mIsWaitingForNetworkToUpdateCookie = false;
                            fetchCookies();
                        }
                    }
                }
            });
            // The notification receiver is now initialized
            mApplicationContext.registerReceiver(mNotificationReceiver, new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Submits a task that fetches the most recent configuration.
     */
    private synchronized void fetchConfiguration() {
        try {
            YGeminiAdManager.submitTask("ConfigFetch", new FetchConfigRunnable(), 5);
            YLog.d("ygemini_ads", "YBaseConfigManager: after submit fetch task",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        } catch (Exception e) {
            YLog.e("ygemini_ads", "YBaseConfigManager: Following exception occured while "
                            + "submitting config fetch task!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
    }

    private void fetchCookies() {
        try {
            YGeminiAdManager.submitTask("UpdateCookies",
                    new Runnable() {
                        @Override
                        public void run() {
                            updateCookies();
                        }
                    }, 5);
        } catch (Exception e) {
            YLog.e("ygemini_ads", "YBaseConfigManager: Following exception occured while "
                            + "submitting cookie update task!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        }
    }

    /**
     * Sets a refresh handler to refresh the configuration instance.
     */
    protected synchronized void startRefreshTimer(boolean justFetchFailed) {
        if (mUiHandler == null) {
            mUiHandler = new Handler(Looper.getMainLooper());
        }
        // The full interval applies on first persistence, after a failed fetch, and when the last
        // update time is unknown (0).
        long refreshIn = this.CONFIGURATION_UPDATE_INTERVAL;
        /**
         * If the configuration instance is existing, no possibility of last update being 0,
         * we are NOT immediately executing a fetch (justFetchFailed is false)
         */
        if (mConfiguration != null && mLastConfigUpdateTime != 0 && !justFetchFailed) {
            // It's not the first time fetch. There's already a configuration instance
            try {
                // For example, last update 4 hours ago: diff = 14,400,000 ms, so the refresh is
                // posted in 43,200,000 - 14,400,000 = 28,800,000 ms, which is 8 hours.
                long currentTime = System.currentTimeMillis();
                // Get the difference of closest time to sync from current
                long diff = currentTime - mLastConfigUpdateTime;
                /**
                 * If the last update is more than CONFIGURATION_UPDATE stored, then schedule it now itself
                 * otherwise schedule the difference
                 */
                if (diff > CONFIGURATION_UPDATE_INTERVAL) {
                    YLog.v("ygemini_ads", "YBaseConfigManager: The persisted configuration is stale!" +
                            " Will post a task for immediate refresh",
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                    refreshIn = 0;
                } else {
                    refreshIn = CONFIGURATION_UPDATE_INTERVAL - diff;
                    YLog.v("ygemini_ads", "YBaseConfigManager: The persisted configuration is still usable!" +
                            " Will post a task for refresh after " +
                            refreshIn + " milliseconds!",
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                }
            } catch (Exception e) {
                // Use the default
                YLog.w("ygemini_ads", "YBaseConfigManager: Following exception occured while getting "
                                + "last configuration persistence time. Using the default value:",
                        Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                refreshIn = CONFIGURATION_UPDATE_INTERVAL;
            }
        } else {
            YLog.v("ygemini_ads", "YBaseConfigManager: First time persistence. So, post a default "
                            + "refresh interval task...", Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
        // Clear previously available refresh task, if any
        if (mRefreshTask != null) {
            // Removing the earlier task keeps at most one refresh pending, whichever path
            // scheduled it.
            mUiHandler.removeCallbacks(mRefreshTask);
        }
        mRefreshTask = new Runnable() {
            @Override
            public void run() {
                // Trigger fetch immediately with other interleaved checks
                fetchConfiguration();
            }
        };
        // This runs on the main looper, but the task only submits the background fetch, so no
        // network work happens on the UI thread.
        mUiHandler.postDelayed(mRefreshTask, refreshIn);
    }

    /**
     * Returns the persisted object of this instance.
     * @return - The persisted object corresponding to this configuration manager.
     */
    protected SharedPreferences getPersistedObject() {
        return mApplicationContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Checks whether a persisted copy of configurations already exists
     * @return - Whether a valid persisted object exists or not.
     */
    private synchronized boolean isPersistedConfigurationAvailable() {
        SharedPreferences globalConfigs = getPersistedObject();
        // This flag has to be set only inside persistConfigurations
        if (globalConfigs != null
                && globalConfigs.getBoolean(SHARED_PREFS_PERSISTED_KEY, false)) {
            return true;
        }
        return false;
    }

    /**
     * Extracts the cookie value from the response, validates the expiry time and returns it.
     *
     * @param cookiesStringWithExpiry - The stored cookie, optionally followed by its expiry time
     * @return - The cookie, or null if none could be extracted
     */
    private String extractCookieFromString(String cookiesStringWithExpiry) {
        String cookie = null;
        if (!StringUtil.isEmpty(cookiesStringWithExpiry)) {
            // For example, "name=value; Expiry Time:1700086400" splits into "name=value" and "
            // Expiry Time:1700086400". The leading space is harmless because contains() is used
            // below.
            String[] cookieValues = cookiesStringWithExpiry.split(";");
            // If the cookie and expiry time are provided in one string, then split them
            if (cookieValues.length > 1) {
                // 0 expected to be the cookie. So, starting from 1.
                try {
                    for (int index = 1; index < cookieValues.length; index++) {
                        if (cookieValues[index].contains(EXPIRY_TIME)) {
                            String[] expiryString = cookieValues[index].split(":");
                            if (expiryString.length > 1) {
                                // The part after the first ':' must be whole epoch seconds.
                                // Anything else throws NumberFormatException, is logged, and falls
                                // through to the no-expiry path below.
                                long expiryEpochTime = Integer.parseInt(expiryString[1]);
                                // System.currentTimeMillis() produces 13 digits
                                // After dividing by 1000, 10 digits
                                if (System.currentTimeMillis()/1000 < expiryEpochTime) {
                                    YLog.i("ygemini_ads", "YBaseConfigManager: Cookie doesn't seem to be expired..",
                                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                                    cookie = cookieValues[0];
                                    break;
                                } else {
                                    YLog.i("ygemini_ads", "YBaseConfigManager: Cookie seems to be expired... "
                                                    + "Will pull a new one...",
                                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                                }
                            }
                            // Scanning stops at the first segment carrying the expiry label,
                            // whether that expiry is valid, expired or has no value.
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    YLog.i("ygemini_ads", "YBaseConfigManager: The expiry value doesn't "
                                    + "seem to be a number: ",
                            Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                }
            }
            // No expiry information seems to be present. So, using the first one i.e cookie itself.
            if (cookie == null && cookieValues.length > 0) {
                // This runs whenever no cookie was picked above, returning the first segment. Null
                // comes back only for empty input or input made of ';' alone, since split drops
                // trailing empty strings.
                YLog.i("ygemini_ads", "YBaseConfigManager: No expiry information seems to "
                                + "be present.. Using the cookie...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                cookie = cookieValues[0];
            }
        }
        return cookie;
    }


    /**
     * Adds a receiver to be notified when an initialization completes
     * @param receiver - The receiver to be notified
     */
    private synchronized void addReceiver(ConfigurationReadyReceiver receiver) {
        if (mConfigReadyReceivers == null) {
            // Create a queue to hold a maximum of 10 receivers
            mConfigReadyReceivers = new LinkedBlockingQueue<ConfigurationReadyReceiver>(10);
        }
        if (receiver != null) {
            // offer() on the bounded queue returns false when 10 receivers are already waiting. An
            // 11th receiver is silently dropped and never notified.
            mConfigReadyReceivers.offer(receiver);
        }
    }

    /**
     * To be invoked when an initialization completes. This would notify all the listeners appropriately.
     * @param status - The status of initialization
     */
    private void completeInitialization(boolean status) {
        // Inorder to ensure that the fetcher thread does not continue night upon a shutdown call
        if (!Thread.currentThread().isInterrupted()) {
            // If a configuration is already in place, as on a scheduled refresh, a failed fetch
            // leaves the state as it is. Receivers are told success, because the earlier
            // configuration is still usable.
            if (mInitializationState != ConfigManagerState.INITIALIZED) {
                if (status) {
                    // Pull latest cookie synchronously
                    updateCookies();
                    // The cookie pull runs synchronously and before the state flips, so
                    // isConfigurationManagerInitialized stays false and receivers are not told
                    // anything until the cookie attempt has finished.
                    mInitializationState = ConfigManagerState.INITIALIZED;
                } else {
                    mInitializationState = ConfigManagerState.INVALID;
                    YLog.d("ygemini_ads", "YBaseConfigManager: Not able to get updated configuration!!!",
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                }
            } else {
                YLog.d("ygemini_ads", "YBaseConfigManager: Would use the last updated configuration"
                                + " which is available...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                status = true;
            }
            YLog.d("ygemini_ads", "YBaseConfigManager: Current state: "
                    + mInitializationState, Constants.LogSensitivity.YAHOO_SENSITIVE);
            notifyConfigReadyReceivers(status);
        } else {
            YLog.w("ygemini_ads", "YBaseConfigManager: The fetcher thread is interrupted by a shutdown "
                    + "while persisting configurations. Exiting gracefully...",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
    }

    private synchronized void notifyConfigReadyReceivers(boolean status) {
        if (mConfigReadyReceivers != null) {
            // The loop and the clear run under this manager's lock, which addReceiver also holds,
            // so concurrent offers wait until the round ends.
            synchronized (mConfigReadyReceivers) {
                for (ConfigurationReadyReceiver receiver : mConfigReadyReceivers) {
                    try {
                        // A throwing receiver is logged and skipped, so the remaining receivers
                        // are still notified.
                        receiver.onConfigurationManagerInitialized(status);
                    } catch(Exception e) {
                        YLog.d("ygemini_ads", "YBaseConfigManager: The listener doesn't exist anymore!",
                                Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                    }
                }
                // The queue is emptied and dropped after one round, so each receiver is notified
                // at most once. Later callers get a fresh queue from addReceiver.
                mConfigReadyReceivers.clear();
                mConfigReadyReceivers = null;
            }
        } else {
            YLog.d("ygemini_ads", "YBaseConfigManager: There's nobody listening to the configuration manager!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
    }

    private boolean parseConfiguration(final String response) {
        YJSONConfigParser configParser = new YJSONConfigParser();
        boolean isConfigurationFetched = false;
        if (configParser.parse(response)) {
            synchronized (this) {
                // Only the fetched fields are replaced. The fingerprints and the cookie carry over
                // from the old instance, so a refresh does not make updateCookies see a missing
                // cookie and pull a new one.
                if (mConfiguration != null) {
                    YConfig config = configParser.getConfiguration();
                    config.advIdFingerPrint = mConfiguration.advIdFingerPrint;
                    config.uuidFingerPrint = mConfiguration.uuidFingerPrint;
                    config.cookie = mConfiguration.cookie;
                    // A new object is assigned rather than the live one being mutated, following
                    // the copy-then-swap rule on mConfiguration.
                    mConfiguration = config;
                } else {
                    mConfiguration = configParser.getConfiguration();
                }
            }
            YLog.i("ygemini_ads", "YBaseConfigManager: Got the updated configuration!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            isConfigurationFetched = true;
        } else {
            YLog.w("ygemini_ads", "YBaseConfigManager: Unable to get the updated configuration!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
        return isConfigurationFetched;
    }

    private YHTTPResponse fetchResponseFromURL(final String configUrl) {
        YHTTPResponse response = null;
        // An empty URL yields a null response, which callers treat as a failed fetch.
        if (!StringUtil.isEmpty(configUrl )) {
            YLog.i("ygemini_ads", "YBaseConfigManager: Need to get response from HTTP for URL: " + configUrl,
                    Constants.LogSensitivity.YAHOO_SENSITIVE);

            YHTTPURLHandler httpURLHandler = new YHTTPURLHandler();
            response = httpURLHandler.getResponseFromURL(mApplicationContext, configUrl);
        }
        return response;
    }

    private boolean queryUrlAndParseResponse(String configUrl) {
        YHTTPResponse response = fetchResponseFromURL(configUrl);
        // If a response is provided, then use that to create a valid configuration instance
        boolean isFetched = false;
        if (response != null
                && response.mIsSuccess
                && !StringUtil.isEmpty(response.mResponseText)) {
            isFetched = parseConfiguration(response.mResponseText);
        } else {
            YLog.i("ygemini_ads", "YBaseConfigManager: Unable to get the valid response "
                            + "from the configuration URL even after retries!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }
        return isFetched;
    }

    private void fetchConfig() {
        try {
            String configUrl = getConfigServer();
            YLog.d("ygemini_ads", "YBaseConfigManager: Hitting the url for config: " + configUrl.toString(),
                    Constants.LogSensitivity.YAHOO_SENSITIVE);

            boolean configUpdateSucceeded = queryUrlAndParseResponse(configUrl);
            if (!configUpdateSucceeded) {
                YLog.w("ygemini_ads", "YBaseConfigManager: Unable to get a valid global configurations!",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                // Without network, only the wait flag is set and the flow continues. The render
                // config and image fetches are still attempted, and initialization completes as
                // success with whatever configuration is already held. The listener triggers the
                // retry when connectivity returns.
                if (!mNotificationReceiver.isNetworkConnectionAvailable()) {
                    YLog.i("ygemini_ads", "YBaseConfigManager: Unable to fetch the configuration instance "
                                    + "right now because of network unavailability. Will retry once "
                                    + "network is back...",
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                    // Wait for network to be ready before attempting a fetch
                    mIsWaitingForNetworkToUpdateConfig = true;
                } else {
                    // Pull again after a certain interval of time
                    startRefreshTimer(true);
                    // Complete initialization flow which will notify the listeners
                    completeInitialization(false);
                    return;
                }
            }
            // fetch other default config information.
            if (YGeminiAdSettings.getSDKId().equals("gemini_ads")) {
                fetchDefaultRenderConfig();
                fetchDefaultFallbackImage();
            }
        } catch (Exception e) {
            YLog.e("ygemini_ads", "YBaseConfigManager: Unable to pull or parse configurations!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
            // Complete initialization flow which will notify the listeners
            completeInitialization(false);
            return;
        }
        // Complete initialization flow which will notify the listeners
        completeInitialization(true);
        // Persist latest configuration
        persistConfigurations();
        // Schedule refresh only after persistence
        startRefreshTimer(false);
    }

    /**
     * Fetches the default render configuration from the template server.
     */
    protected void fetchDefaultRenderConfig() {
        String configUrl = getTemplateServer();

        YHTTPResponse response = fetchResponseFromURL(configUrl);
        // If a response is provided, then use that to create a valid render configuration
        if (response != null
                && response.mIsSuccess
                && !StringUtil.isEmpty(response.mResponseText)) {
            Map<String, Object> renderConfig = YJSONRenderInfoParser.parse(response.mResponseText);
            // The stored render config is replaced only when the response parses, so the file
            // always holds text that parsed at least once.
            if (renderConfig != null) {
                mRenderConfig = renderConfig;
                // now, store the config to a private file.
                storeDefaultRenderConfig(response.mResponseText);
            }
        } else {
            YLog.i("ygemini_ads", "YBaseConfigManager: Unable to get the valid response "
                            + "from the configuration URL even after retries!!!",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
        }

    }

    protected void storeDefaultRenderConfig(String configJson) {
        FileOutputStream outputStream = null;
        try {
            outputStream = mApplicationContext.openFileOutput(
                    DEFAULT_RENDER_CONFIG_FILE, Context.MODE_PRIVATE);
            outputStream.write(configJson.getBytes("UTF-8"));
        } catch (Exception e) {
            YLog.w("ygemini_ads", "YBaseConfigManager: The render config can not be persisted..",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    YLog.w("ygemini_ads",
                            "YBaseConfigManager: IOException while closing the render config output stream..",
                            Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                }
            }
        }
    }

    /**
     * Reads stored config JSON.
     *
     * @return - The stored render config, or an empty string if it could not be read
     */
    protected String readDefaultRenderConfig() {
        FileInputStream inputStream = null;
        StringBuffer fileContent = new StringBuffer();
        BufferedReader buffreader = null;
        try {
            inputStream = mApplicationContext.openFileInput(DEFAULT_RENDER_CONFIG_FILE);
            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            buffreader = new BufferedReader(isr);
            String readString = buffreader.readLine();
            // Lines are joined without separators. On any read failure the result is an empty
            // string, or whatever was read before the failure.
            while (readString != null) {
                fileContent.append(readString);
                readString = buffreader.readLine();
            }
            isr.close();
        } catch (Exception e) {
            YLog.w("ygemini_ads", "YBaseConfigManager: The render config can not be persisted..",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    YLog.w("ygemini_ads",
                            "YBaseConfigManager: IOException while closing the render config buff reader..",
                            Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    YLog.w("ygemini_ads",
                            "YBaseConfigManager: IOException while closing the render config input stream..",
                            Constants.LogSensitivity.YAHOO_SENSITIVE, e);
                }
            }
        }
        return fileContent.toString();
    }

    /**
     * Fetch Fallback Image from server.
     */
    protected void fetchDefaultFallbackImage() {

        // A time of 0 means no download has been recorded, which forces a fetch. Otherwise the
        // image is refetched only after 15 days have passed.
        if (this.mLastFallBackImageUpdateTime != 0 &&
                (this.mLastFallBackImageUpdateTime + FALLBACK_IMAGE_UPDATE_INTERVAL > System.currentTimeMillis())) {
            YLog.i("ygemini_ads", "YBaseConfigManager: The fallback image seems to be current.. "
                    + "would be updated later...", Constants.LogSensitivity.YAHOO_SENSITIVE);
            return;
        } else {
            StringBuilder imageUrl = new StringBuilder();
            imageUrl.append("https://").append(CONFIGURATION_HOST).append("/").append(CONFIGURATION_PATH)
                    .append("/").append(FALLBACK_IMAGE_FILE);
            YLog.d("ygemini_ads", "YBaseConfigManager: Fetching fallback image from "
                    + "URL: " + imageUrl,
                    Constants.LogSensitivity.YAHOO_SENSITIVE);

            YHTTPURLHandler handler = new YHTTPURLHandler();
            YHTTPBitmapResponse bitmapResponse = handler.getBitmapResponseFromURL(mApplicationContext, imageUrl.toString());

            // If a bitmap is provided, then keep it in memory and store it
            if (bitmapResponse != null
                    && bitmapResponse.mIsSuccess
                    && bitmapResponse.mResponseBitmap != null) {
                // The timestamp is updated only on a successful download, so failures are retried
                // on the next configuration fetch.
                this.mLastFallBackImageUpdateTime = System.currentTimeMillis();
                this.mFallBackImageBitmap = bitmapResponse.mResponseBitmap;
                storeFallbackImage(bitmapResponse.mResponseBitmap);
            } else {
                YLog.w("ygemini_ads", "YBaseConfigManager: Not able to fetch fallback image!!!",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);

            }
        }
    }

    /**
     * Stores given bitmap to an internal file.
     * @param bitmap - The fallback image to be stored
     */
    private void storeFallbackImage(Bitmap bitmap) {
        // This local name differs from the remote FALLBACK_IMAGE_FILE and must match the path read
        // in getFallBackImageBitmap.
        File file = new File(mApplicationContext.getFilesDir(), "YGeminiAdsSdkfallback.jpeg");

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // The image is re-encoded as JPEG at quality 100, not copied from the downloaded
            // bytes.
            fOut.flush();
        } catch (Exception e) {
            YLog.w("ygemini_ads", "YBaseConfigManager: The fallback image can not be persisted..",
                    Constants.LogSensitivity.YAHOO_SENSITIVE, e);
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns cached fall back image bitmap.
     * @return - The fallback image, read from the stored file if not yet in memory
     */
    public Bitmap getFallBackImageBitmap() {

        if (mFallBackImageBitmap != null) {
            return mFallBackImageBitmap;
        } else {
            try {
                // decodeFile returns null when the file is missing or unreadable, so the field
                // stays null and the disk read is retried on the next call.
                mFallBackImageBitmap = BitmapFactory.decodeFile(mApplicationContext.getFilesDir()
                        + "/YGeminiAdsSdkfallback.jpeg");
            } catch (Exception e) {
                YLog.w("ygemini_ads", "YBaseConfigManager: The fallback image can not be read..",
                        Constants.LogSensitivity.YAHOO_SENSITIVE, e);

                mFallBackImageBitmap = null;
            }
        }
        return mFallBackImageBitmap;
    }


    /**
     * Updates configuration with cookies, if necessary
     */
    protected void updateCookies() {
        YLog.d("ygemini_ads", "YBaseConfigManager: Updating the cookies, if adv id/device id has changed..",
                Constants.LogSensitivity.YAHOO_SENSITIVE);
        if (mConfiguration == null) {
            // No configuration is held yet, so the cookie pull is left for a later connected event.
            mIsWaitingForNetworkToUpdateCookie = true;
            return;
        }
        boolean isAdvIdPresent = true;
        // Check if cookies needs to be re-pulled
        String advId = DeviceUtils.getHashedAdvId(mApplicationContext);
        String uuid = null;
        if (StringUtil.isEmpty(advId)) {
            YLog.d("ygemini_ads", "YBaseConfigManager: Adv id not present..would be using the already present"
                    + " device id or getting it from device..",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            isAdvIdPresent = false;
            // The device id is hashed again only when no fingerprint is stored or no usable cookie
            // is held.
            if (StringUtil.isEmpty(mConfiguration.uuidFingerPrint)
                    || extractCookieFromString(mConfiguration.cookie) == null) {
                uuid = MiscUtils.hash(DeviceUtils.getDeviceId(mApplicationContext), "SHA-1");
            }
        } else if (advId.equals(mConfiguration.advIdFingerPrint)
                && extractCookieFromString(mConfiguration.cookie) != null) {
            YLog.i("ygemini_ads", "YBaseConfigManager: Since advertiser-id fingerprint is "
                    + "same, not updating the cookies...",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // The same advertiser-id hash with a usable cookie means no network query is made.
            return;
        }
        YLog.i("ygemini_ads", "YBaseConfigManager: Either advertiser-id fingerprint is not "
                + "present or changed or cookies have expired. Getting a new one..",
                Constants.LogSensitivity.YAHOO_SENSITIVE);
        // The cookie is cleared before the network check. While offline the manager holds no
        // cookie until the retry succeeds, and getCookieString returns null rather than the
        // default.
        mConfiguration.cookie = null;
        if (mNotificationReceiver.isNetworkConnectionAvailable()) {
            // Query YQL for cookies
            StringBuilder bcookieQueryBuilder = new StringBuilder("select bid from data.utilities where ");
            if (isAdvIdPresent) {
                String rawAdvId = DeviceUtils.getRawAdvertiserId(mApplicationContext);
                bcookieQueryBuilder.append("_di='").append(advId)
                        .append("' and _diaid='").append(advId)
                        .append("' and _diaidu='").append(rawAdvId).append("'");
            } else {
                bcookieQueryBuilder.append("_di='").append(uuid).append("'");
            }
            YLog.i("ygemini_ads", "YBaseConfigManager: YQL query for cookies: "
                            + bcookieQueryBuilder.toString(),
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // The query holds quotes, spaces and '=', so it must be URL-encoded before going into
            // the q parameter.
            String yqlURl = "https://analytics.query.yahoo.com/v1/public/yql?q="
                    + UrlUtil.urlEncode(bcookieQueryBuilder.toString());
            YLog.i("ygemini_ads", "YBaseConfigManager: YQL URL for cookies: " + yqlURl,
                    Constants.LogSensitivity.YAHOO_SENSITIVE);

            YHTTPURLHandler httpURLHandler = new YHTTPURLHandler();
            YHTTPResponse response = httpURLHandler.getResponseFromURL(mApplicationContext, yqlURl, true);

            if (response != null
                    && response.mIsSuccess
                    && response.mCookies != null
                    && response.mCookies.size() > 0
                    && response.mCookies.iterator().hasNext()) {
                // Only the first cookie of the response is kept. Any others are dropped.
                HttpCookie nextCookie = response.mCookies.iterator().next();
                String cookie = nextCookie.toString();
                // create expiry time based on max age
                if (nextCookie.getMaxAge() > 0) {
                    // The expiry is stored in epoch seconds, which extractCookieFromString
                    // compares against. For example, now = 1,700,000,000 s and max-age 86,400
                    // stores "name=value; Expiry Time:1700086400".
                    long expiryDate = System.currentTimeMillis()/1000;
                    expiryDate = expiryDate + nextCookie.getMaxAge();
                    // A cookie with a max-age of zero or less gets no expiry suffix, and
                    // extractCookieFromString then treats it as never expiring.
                    cookie += "; " + EXPIRY_TIME + expiryDate;
                }
                if (cookie != null && !StringUtil.isEmpty(cookie)) {
                    YLog.v("ygemini_ads", "YBaseConfigManager: Updating Cookie: " + cookie,
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                    if (isAdvIdPresent) {
                        mConfiguration.advIdFingerPrint = advId;
                    } else {
                        mConfiguration.uuidFingerPrint = uuid;
                    }
                    mConfiguration.cookie = cookie;
                    YLog.v("ygemini_ads", "YBaseConfigManager: Persisting updated cookie info...",
                            Constants.LogSensitivity.YAHOO_SENSITIVE);
                    // persist updated cookie
                    persistConfigurations();
                    // Schedule refresh only after persistence
                    startRefreshTimer(false);
                }
            }
        } else {
            YLog.v("ygemini_ads", "YBaseConfigManager: Seems network is not present to update cookie."
                    + " Would be done when network is available..",
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // The connectivity listener retries the cookie pull once the network is back.
            mIsWaitingForNetworkToUpdateCookie = true;
        }
    }

    /**
     * Reads the persisted configuration and marks the manager as initialized.
     */
    private class ReadConfigRunnable implements Runnable {
        @Override
        public void run() {
            readPersistedConfiguration();
            // A persisted read is always reported as success. Its outcome is not checked here.
            setConfigInitializationStatus(ConfigManagerState.INITIALIZED);
            YLog.d("ygemini_ads", "YBaseConfigManager: Current state: " + mInitializationState,
                    Constants.LogSensitivity.YAHOO_SENSITIVE);
            // Notify that the read is a success
            notifyConfigReadyReceivers(true);
        }
    }

    class FetchConfigRunnable implements Runnable {
        @Override
        public void run() {
            // Without network, nothing is fetched and the listener restarts the fetch on the next
            // connected event.
            if (!mNotificationReceiver.isNetworkConnectionAvailable()) {
                YLog.i("ygemini_ads", "YBaseConfigManager: Not fetching anything because of no network."
                        + " Will retry once network is back...",
                        Constants.LogSensitivity.YAHOO_SENSITIVE);
                // Wait for network to be ready before attempting a fetch
                mIsWaitingForNetworkToUpdateConfig = true;
            } else {
                fetchConfig();
            }
        }
    }
}
