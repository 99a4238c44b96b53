package com.cydevia.sportcaster

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.cydevia.ads.SportsAdView
import com.cydevia.cast.CastUtils
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.MultiConsumable
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.tweetcaster.data.Kernel
import com.cydevia.utils.Preferences
import com.cydevia.utils.ThemeHelper
import com.cydevia.utils.WebViewStartupHelper
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.handmark.app.SportcasterApp
import com.handmark.sportcaster.FourByOneScores
import com.handmark.sportcaster.FourByTwoNews
import com.handmark.sportcaster.FourByTwoScores
import com.handmark.sportcaster.Navigator
import com.handmark.sportcaster.WidgetUpdateService
import com.cysario.sclib.R
import java.io.File
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As a Configuration.Provider, this class supplies the configuration WorkManager uses when it
 * initializes.
 */
open class SportCaster : Application(), Configuration.Provider, SportcasterApp.ISportcasterApp {
    companion object {
        // Preference keys
        const val PREF_INSTALLATION_ID = "INSTALLATION_ID"

        val TAG = SportCaster::class.java.simpleName
        private const val ADOBE_DEVELOPMENT_ID = "YOUR_ADOBE_DEVELOPMENT_APP_ID"
        private const val ADOBE_ID = "YOUR_ADOBE_APP_ID"

        // App instance in traditional singleton pattern to be accessed via getInstance
        private var appInstance: SportCaster? = null

        // Returns an instance object of this app in singleton style.
        @JvmStatic
        fun getInstance(): SportCaster = checkNotNull(appInstance) { "SportCaster has not been initialized" }

        /** The same instance, for the callers that read it as a property. */
        val instance: SportCaster
            @JvmName("instanceProperty") get() = getInstance()

        /** Verbose tracing of the tweet lists (read by the Java tweet classes), off in this build. */
        const val LOG = false

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private var kernel: Kernel? = null

        /** The tweet kernel (accounts and sessions), made on first use. */
        @JvmStatic
        @Synchronized
        fun getKernel(): Kernel = kernel ?: Kernel(getInstance()).also { kernel = it }

        /** Runs [r] on the main thread. */
        @JvmStatic
        fun postRunnable(r: Runnable) {
            mainHandler.post(r)
        }

        @JvmStatic
        fun postRunnable(r: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(r, delayMillis)
        }

        /**
         * Fallback handler that the custom [Thread.UncaughtExceptionHandler]
         * installed by [installBrownfieldJsExceptionGuard] uses for *non*-JS-exception
         * throwables, in place of the [Thread.getDefaultUncaughtExceptionHandler]
         * captured at install time. Meant to be set by tests; `null` otherwise.
         */
        @Volatile
        var sBrownfieldFallbackHandlerForTest: Thread.UncaughtExceptionHandler? = null
    }

    val appForegroundedLiveData = MutableLiveData<MultiConsumable<Boolean>>()

    /**
     * Runs at construction, before onCreate, so getInstance works from then on and throws before
     * it.
     */
    init {
        // Initialize singleton instance object.
        appInstance = this
    }

    override fun onCreate() {
        // The older screens reach the app through SportcasterApp.
        SportcasterApp.setApp(this)
        super.onCreate()

        // Must run before WebView is first used in this process, since the suffix cannot be set
        // afterwards. Path separators are removed from the process name, so "app:worker" becomes
        // "appworker", and each process gets its own WebView data directory.
        try {
            // Set application suffix for WebView based on process name
            WebView.setDataDirectorySuffix(getProcessName().replace(File.pathSeparator.toRegex(), ""))
        } catch (e: IllegalStateException) {
            Diagnostics.e(TAG, e.message)
        }

        val before = System.currentTimeMillis()
        WebViewStartupHelper.startAsyncStartup(this)

        Diagnostics.getInstance().isEnabled = false

        Diagnostics.i(TAG) {"WebviewStartup took ${System.currentTimeMillis() - before}ms"}

        // A failure in init is logged rather than rethrown, so the lifecycle observer and
        // exception guard are still installed.
        try {
            init()
        } catch (e: Exception) {
            Diagnostics.e(TAG, e)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifeCycleObserver())

        // Install a global default-uncaught-exception handler that swallows errors
        // originating from the embedded brownfield JavaScript layer, records them in
        // Firebase Crashlytics and logs them locally.
        // For non-JS throwables we delegate to whatever handler was previously installed.
        installBrownfieldJsExceptionGuard()
    }

    override fun onTerminate() {
        CastUtils.tearDownCasting()
        super.onTerminate()
    }

    private fun init() {
        // In test mode every SDK setup below is skipped, including creation of the installation
        // id.
        if (isTestMode) {
            return
        }

        val installationId = ensureInstallationId()

        PrivacyManager.initializeCmp()
        // Hand the CMP-loaded flow to SportsAdView.
        SportsAdView.setPrivacyCmpLoadedFlow(
            com.cydevia.common.privacy.PrivacyManager.getCmpLoaded(),
        )
        AdSetup.initializeAds()

        // Casting setup runs on the main thread about 2 seconds after launch, so it happens after
        // onCreate has returned.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.Main) {
            delay(2.seconds)
            CastUtils.initCasting()
        }

        FavoritesManager.getInstance()
        FirebaseCrashlytics.getInstance().setUserId(installationId)

        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setUserId(installationId)
        AdobeAccessEnablerImpl.selectedMvpdId?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("mvpd", it)
        }
        // Performance consent is read once here; it gates Firebase Analytics and Performance,
        // comScore and Adobe.
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = true
        }

        if (Diagnostics.getInstance().isEnabled) {
            WebView.setWebContentsDebuggingEnabled(DebugSettingsRepository.isWebViewDebugEnabled())
        }

        // setup application degree analytics
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            // comScore configuration and start run off the main thread.
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch(Dispatchers.IO) {
                val publisherConfig = PublisherConfiguration.Builder().publisherId(resources.getString(R.string.comscore_c2)).secureTransmission(true).build()
                Analytics.getConfiguration().addClient(publisherConfig)
                Analytics.getConfiguration().setApplicationName(getString(R.string.comscore_app_name))
                Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20500)
                Analytics.start(applicationContext)
            }
        }

        setupAdobe()
        ThemeHelper.updateTheme(this)
        NotificationsHelper(this).initNotificationChannels()
        NotificationsHelper.startPush(this)
        ScoresDataHelper.resetUserPrefsForCollapsibleHeaders(this)
    }

    /**
     * The id is created once and then reused from preferences. A stored blank value is replaced
     * just like a missing one.
     */
    private fun ensureInstallationId(): String {
        var id = Preferences.getSimplePref(PREF_INSTALLATION_ID, null)
        if (id.isNullOrBlank()) {
            id = UUID.randomUUID().toString()
            Preferences.setSimplePref(PREF_INSTALLATION_ID, id)
        }
        return id
    }

    private fun setupAdobe() {
        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
            MobileCore.setApplication(this)
            // Verbose SDK logging while diagnostics are enabled
            if (Diagnostics.getInstance().isEnabled) {
                MobileCore.setLogLevel(LoggingMode.DEBUG)
            }
            MobileCore.configureWithAppID(ADOBE_ID)
            val extensions = ArrayList<Class<out Extension>>()
            extensions.add(com.adobe.marketing.mobile.Analytics.EXTENSION)
            extensions.add(Identity.EXTENSION)
            extensions.add(Lifecycle.EXTENSION)
            extensions.add(Signal.EXTENSION)
            extensions.add(UserProfile.EXTENSION)
            extensions.add(Audience.EXTENSION)
            MobileCore.registerExtensions(extensions) { }
        }
    }

    /**
     * Any scheduling error is logged as a non-fatal. An IllegalStateException also cancels all
     * enqueued work first.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setSchedulingExceptionHandler {
            Diagnostics.w("WorkManagerScheduleException", it)
            if (it is IllegalStateException) {
                WorkManager.getInstance(getInstance()).cancelAllWork()
            }
            Diagnostics.logNonFatalInFirebase(it)
        }.build()

    /**
     * postValue can be called from any thread. Each call wraps a fresh MultiConsumable, so
     * observers see every foregrounding.
     */
    fun setAppForegrounded() {
        appForegroundedLiveData.postValue(MultiConsumable(true))
    }

    /**
     * Installs a [Thread.UncaughtExceptionHandler] that prevents unhandled exceptions from
     * the embedded brownfield JavaScript layer from killing the host Android process.
     *
     * Throwables raised on the expo-updates-error-recovery thread, or carrying
     * `com.facebook.react.common.JavascriptException` in their cause chain, are recorded
     * in Crashlytics, logged and swallowed. Any other throwable is delegated to
     * [sBrownfieldFallbackHandlerForTest] when set, otherwise to the default handler
     * that was installed before this one.
     */
    private fun installBrownfieldJsExceptionGuard() {
        // Captured once at install time. If it is null and no test fallback is set, other
        // throwables reach no handler at all.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val isExpoRecoveryThread = thread.name?.contains("expo-updates-error-recovery") == true
            val isJsException = isJavascriptException(throwable)

            // Swallow throwables originating from the embedded JS surface:
            //   - throwables raised on the Expo recovery thread.
            //   - JS exceptions anywhere in the cause chain.
            if (isExpoRecoveryThread || isJsException) {
                // A failure inside Crashlytics must not escape the uncaught-exception handler, so
                // the local log below always runs.
                try {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                } catch (ignored: Throwable) {
                    // The log below is still the fallback record.
                }

                Diagnostics.e(
                    TAG,
                    "Swallowed JS exception from brownfield surface to keep host alive: " +
                        "${throwable.message}",
                )
                // Returning here keeps the process alive; the previous handler never sees these
                // throwables.
                return@setDefaultUncaughtExceptionHandler
            }

            // Other throwables go to the test fallback if set, otherwise to the previous handler.
            (sBrownfieldFallbackHandlerForTest ?: previousHandler)?.uncaughtException(
                thread,
                throwable
            )
        }
    }

    /**
     * Walks the causal chain looking for RN-Android's JavascriptException,
     * matched by fully-qualified class name.
     */
    private fun isJavascriptException(initialThrowable: Throwable?): Boolean {
        var throwable: Throwable? = initialThrowable
        while (throwable != null) {
            // Matching the exact class name means this file needs no compile-time reference to the
            // React Native class; subclasses of it do not match.
            if ("com.facebook.react.common.JavascriptException" == throwable.javaClass.name) {
                return true
            }
            throwable = throwable.cause
        }
        return false
    }

    open val isInstrumentationTest: Boolean
        get() = false

    /**
     * Subclasses override this to turn off SDK initialization in init.
     */
    open val isTestMode: Boolean
        get() = false

    /** Asks the registered components (image caches and the like) to let go of what they can. */
    override fun tryMemoryRecovery() = onLowMemory()

    override fun getMainClass(): Class<*> = Navigator::class.java

    override fun getAppContext(): Context = this

    override fun updateAppWidget(widget_id: Int, refreshType: Int) {
        WidgetUpdateService.updateAppWidget(this, widget_id, 0, refreshType)
    }

    override fun startWidgetService(context: Context) {
        context.startService(Intent(context, WidgetUpdateService::class.java))
    }

    override fun getWidgetUpdateRefreshAction(): String = WidgetUpdateService.ACTION_AUTO_REFRESH

    override fun getWidgetUpdateServiceClass(): Class<*> = WidgetUpdateService::class.java

    override fun getFourByOneScoresClass(): String = FourByOneScores::class.java.name

    override fun getFourByTwoScoresClass(): String = FourByTwoScores::class.java.name

    override fun getFourByTwoNewsClass(): String = FourByTwoNews::class.java.name
}
