package com.yahoo.gemini.ads;

import android.content.Context;

import com.yahoo.gemini.ads.components.YBaseConfigManager;
import com.yahoo.gemini.ads.components.YBaseFetcher;
import com.yahoo.gemini.ads.components.YGeminiAdFetcher;
import com.yahoo.gemini.ads.factory.ConfigFactory;
import com.yahoo.gemini.ads.utils.MiscUtils;
import com.yahoo.gemini.ads.utils.PriorityThreadPoolExecutor;
import com.yahoo.gemini.ads.utils.TaskRunnable;
import com.yahoo.gemini.ads.utils.YGeminiSDKThreadFactory;
import com.yahoo.gemini.ads.utils.YLocationManager;
import com.yahoo.gemini.ads.utils.YLog;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Singleton class on which Android developers should call as the entrance to interface with the Yahoo Gemini Ads server.
 *
 * This is the entry point for the Gemini SDK. A singleton manager that will be responsible for managing all the YGemini
 * Ad fetching tasks.
 * <p>
 *
 * The interaction of this module with other modules:
 * <ul>
 * <li><code>uses</code> instance of {@link ConfigFactory} to get the appropriate implementation of {@link YBaseConfigManager}
 * which will take care of initializing the config for the Gemini SDK.
 * <li><code>instantiates</code>an instance of {@link YGeminiAdFetcher} to fetch the ads for the SDK from the server
 * <li><code>manages</code>a thread pool that is used for all tasks in YGemini SDK.
 * </ul>
 */
public final class YGeminiAdManager {
    /**
     * Created once by start() and never replaced. Until then submitTask schedules nothing and
     * returns null.
     */
    private static PriorityThreadPoolExecutor mThreadPoolExecutor = null;
    
    // reference for application context passed by the client
    private static volatile Context sApplicationContext = null;

    /**
     * A config manager instance for this
     */
    public volatile static YBaseConfigManager mConfigManager = null;
    
    // Fetcher for the server fetch tasks.
    private volatile static YBaseFetcher mAdFetcher = null;

    /**
     * Application developers should not create instances of this class.
     */
    private YGeminiAdManager() {
    }

    /**
     * This is the primary singleton entry API for the client developers to pre-fetch ads for different ad slot(s), based
     * on the ad slot names passed by the client developers.
     * <p>
     * This method fetches the ad content from YGemini backend. This method will typically be the first protocol method
     * called by the client to prefetch the ad content.
     *
     * @param context
     *            reference to the application context. This is needed to initialize
     *            various content accessing modules like ConfigManager, LocationManager etc..
     * @param sectionIds
     *            list of ad slot names for which the client developer wants to display ads.
     *
     * @return boolean value showing if the prefetch has started for the client. If false is returned. It may be due to
     *         applicaiton context not being provided properly.
     */
    public static boolean fetchAds(Context context, final List<String> sectionIds) {
        // Never set to false below, so true only means the request was accepted. The fetch may
        // still wait for the config, fail with it, or be skipped for an empty list or a disabled
        // SDK.
        boolean result = true;

        // This SDK is supported only on Android 4.0 and above.
        if (!MiscUtils.isPlatformSupported()) {
            YLog.e("ygemini_ads", "Gemini Ads are supported only on Android version 4.0 and above..",
                    Constants.LogSensitivity.WHOLE_WORLD);
            return false;
        }

        // We re caching the application reference to fetch the assets from the
        // application context.
        // Only the application context is kept, so no activity is leaked.
        if (context != null || sApplicationContext != null) {
            // A null context is accepted once an earlier call has cached the application context,
            // but the first call must pass a non-null one. Only the first context is kept, and
            // later ones are ignored.
            if (sApplicationContext == null) {
                sApplicationContext = context.getApplicationContext();
            }
        } else {
            YLog.e("ygemini_ads", "YGeminiAdManager: Please provide a valid activity reference or context...",
                    Constants.LogSensitivity.WHOLE_WORLD);
            return false;
        }

        // Runs after the context is cached because start() reads it for the location tracking
        // check.
        start();

        // The configuration manager is created only once, to avoid unnecessary
        // creation of the configuration manager everytime.
        if (mConfigManager == null) {
            // Built once with the SDK id current at this call. A later setSDKId does not replace
            // it.
            mConfigManager = ConfigFactory.getInstance().getConfigManager(YGeminiAdSettings.getSDKId());
        }

        // Check if the config is ready. If the config is not ready yet, the SDK
        // postpones the ad request until the configuration manager is initialized.
        if (!mConfigManager.isConfigurationManagerInitialized()) {
            // The callback keeps the section ids and fetches them only if initialization succeeds.
            // On failure nothing is retried here, so another fetchAds call is needed.
            mConfigManager.initialize(sApplicationContext, new YBaseConfigManager.ConfigurationReadyReceiver() {
                @Override
                public void onConfigurationManagerInitialized(boolean status) {
                    if (status) {
                        YLog.d("ygemini_ads",
                                "YGeminiAdManager: The config is ready now.. prefetching the ads now..",
                                Constants.LogSensitivity.YAHOO_SENSITIVE);
                        if (sectionIds != null && !sectionIds.isEmpty()) {
                            prefetchAds(sectionIds);
                        }
                    } else {
                        YLog.e("ygemini_ads",
                                "Internal error: Gemini Ads SDK can not pull its config. Cannot continue..",
                                Constants.LogSensitivity.WHOLE_WORLD);
                    }
                };
            });
        } else if (sectionIds != null && !sectionIds.isEmpty()) {
            // The config is already ready, so the fetch starts without waiting for a callback.
            prefetchAds(sectionIds);
        }
        return result;
    }

    /**
     * Creates the SDK thread pool if needed and starts location tracking when it is enabled.
     */
    public static synchronized void start() {
        if (mThreadPoolExecutor == null) {
            // Two core and two maximum threads with an unbounded priority queue. At most two tasks
            // run at once, and the rest wait in priority order.
            mThreadPoolExecutor = new PriorityThreadPoolExecutor(2,
                    2, 2L,
                    TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                    new YGeminiSDKThreadFactory("YGeminiAdManagerThreadPool"));
            // Lets even the core threads end after 2 idle seconds, so an idle SDK holds no
            // threads.
            mThreadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        // Checked on every call, not only when the pool is first created.
        if (MiscUtils.isLocationTrackingEnabled(sApplicationContext)) {
            YLocationManager.getInstance(sApplicationContext);
        }
    }

    /**
     * The primary interface method for submitting an asynchronous task onto the thread pool executor of this SDK.
     *
     * @param taskName
     *            The intended name of the task in string representation.
     *
     * @param task
     *            {@link Runnable} object representing the asynchronous task.
     *
     * @param priority
     *            priority of the task with respect to tasks in the thread pool.
     *
     * @return {@link Future} object representing the task in a future, or null if the task was not scheduled.
     */
    public static Future<Object> submitTask(final String taskName, Runnable task, final int priority) {
        // Stays null if the pool is not started or if scheduling throws.
        RunnableFuture<Object> runnableFuture = null;

        if (mThreadPoolExecutor != null) {
            try {
                // TaskRunnable carries the priority that orders the task in the pool's queue.
                TaskRunnable taskRunnable = new TaskRunnable(task, priority);
                runnableFuture = mThreadPoolExecutor.newTaskForValue(taskRunnable, null);
                YLog.i("ygemini_ads", "YGeminiAdManager: Scheduling job for " + taskName + " with priority "
                        + priority, Constants.LogSensitivity.YAHOO_SENSITIVE);
                // The same future is executed and returned, so the caller can wait on or cancel
                // exactly the scheduled task.
                mThreadPoolExecutor.execute(runnableFuture);
            } catch (Exception ex) {
                // Errors are logged, not thrown to the caller.
                YLog.e("ygemini_ads", "YGeminiAdManager: Following exception occured while submitting job for "
                        + taskName, Constants.LogSensitivity.YAHOO_SENSITIVE, ex);
            }
        }

        return runnableFuture;
    }

    /**
     * Called only after the config manager reports it is initialized, and only with a non-empty
     * list.
     */
    private static void prefetchAds(final List<String> sectionIds) {
        // SDK disable status is received from the configuration manager. If
        // the SDK is disabled, the ad fetching needs
        // not happen. Otherwise, we go ahead and prefetch
        // the ads from the platform.
        if (!mConfigManager.getDisableSDKStatus()) {
            // Reassigned from getInstance on each prefetch.
            mAdFetcher = YGeminiAdFetcher.getInstance(sApplicationContext);
            mAdFetcher.fetchAds(sectionIds);
        }
    }
}
