package com.cydevia.reactnative

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.picksbrownfielduigames.BrownfieldLifecycleDispatcher
import com.cydevia.picksbrownfielduigames.ReactNativeFragment
import com.cydevia.picksbrownfielduigames.ReactNativeHostManager
import com.cydevia.picksbrownfielduigames.setUpNativeBackHandling
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.JSExceptionHandler
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.urbanairship.UAirship

import expo.modules.brownfield.BrownfieldMessaging
import expo.modules.brownfield.BrownfieldState

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Host Activity for the React Native Brownfield entry point.
 *
 * The RN content is shown in a [ReactNativeFragment].
 */
@Suppress("DEPRECATION") // getSerializableExtra(String) is deprecated
class ReactNativeHostActivity : CommonBaseActivity(), DefaultHardwareBackBtnHandler {

    companion object {

        /** Tag used to identify the "go back" button within the error view. */
        const val TAG_GO_BACK_BUTTON = "goBack"

        /** Intent extra keys for passing initial route and parameters from native to RN. */
        const val EXTRA_INITIAL_ROUTE = "initialRoute"
        const val EXTRA_ROUTE_PARAMS = "routeParams"

        /** Timeout before forcibly dismissing the loading state and showing content. */
        private const val REVEAL_TIMEOUT_MS = 5000L

        private const val TAG = "RNHostActivity"

        /** Dark background color #0B0B0D. */
        private const val BG_COLOR = 0xFF0B0B0D.toInt()

        /**
         * Launches [ReactNativeHostActivity] from any [Context].
         *
         * @param initialRoute Optional RN route to navigate to on launch.
         * @param routeParams Optional parameters to pass to the RN route.
         */
        fun launchActivity(
            context: Context,
            initialRoute: String? = null,
            routeParams: Map<String, String>? = null
        ) {
            val intent = Intent(context, ReactNativeHostActivity::class.java)
            initialRoute?.let { intent.putExtra(EXTRA_INITIAL_ROUTE, it) }
            // Copying into a HashMap makes the extra Serializable. publishNativeState reads it
            // back with getSerializableExtra.
            routeParams?.let { intent.putExtra(EXTRA_ROUTE_PARAMS, HashMap(it)) }
            // A non-Activity context has no task of its own. Without FLAG_ACTIVITY_NEW_TASK,
            // startActivity from it throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Views (built programmatically — no XML inflation)
    // ────────────────────────────────────────────────────────────────

    private lateinit var rootContainer: FrameLayout
    private lateinit var rnContainer: FrameLayout
    internal lateinit var loadingView: ProgressBar
    internal lateinit var errorView: LinearLayout

    // ────────────────────────────────────────────────────────────────
    // State
    // ────────────────────────────────────────────────────────────────

    private var messageListenerId: String? = null
    /**
     * Makes the fade run once per load attempt; retryLoadingRN resets it.
     */
    private var hasRevealedContent = false
    /**
     * Only the first JS exception per load attempt shows the error view; retryLoadingRN resets it.
     */
    private var hasReportedJsException = false
    private var installedJsExceptionHandler: JSExceptionHandler? = null
    private var previousJsExceptionHandler: JSExceptionHandler? = null
    private var jsExceptionHandlerOwnerContext: ReactContext? = null
    private var reactInstanceEventListener: ReactInstanceEventListener? = null
    private val rnTrackingHandler = ReactNativeTrackingHelper(this)

    /**
     * Injectable RN initializer. Can be replaced to avoid booting real RN;
     * throwing from it exercises the error-view path.
     */
    internal var rnInitializer: (Application) -> Unit = {
        ReactNativeSetup.initializeIfNeeded(SportCaster.getInstance())
    }

    private var revealTimeoutJob: Job? = null
    private var loadReactNativeJob: Job? = null

    // ────────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // Force dark mode for this host
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring a
        // saved ReactNativeFragment on recreation. A fresh fragment is committed only after the RN
        // runtime has been initialized.
        super.onCreate(null)

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        buildUI()
        setContentView(rootContainer)

        // Seed BrownfieldState with native values before RN loads
        publishNativeState()

        // Show loading indicator while RN loads
        showLoading()

        // Start loading React Native
        loadReactNativeContent()

        // Listen for messages from the RN container
        listenForRNMessages()

        // Wire up back navigation
        setUpNativeBackHandling(this)

        // Safety net — reveal content even if RN never reports ready
        scheduleRevealTimeout()
    }

    override fun onStart() {
        super.onStart()
        // Light status and navigation bar icons over the dark RN surface.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
    }

    override fun onResume() {
        super.onResume()
        // Login state and system notification settings can change while another screen is in
        // front, so both are republished on every resume.
        refreshAuthState()
        publishNotificationState()
    }

    override fun onDestroy() {
        // Restore the system-following night mode.
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        super.onDestroy()
        cancelRevealTimeout()
        loadReactNativeJob?.cancel()
        // Removing the listener by its id stops later RN messages from calling finish or
        // revealContent on this destroyed instance.
        messageListenerId?.let { BrownfieldMessaging.removeListener(it) }
        messageListenerId = null
        uninstallJsExceptionHandler()
    }

    /**
     * Propagates configuration and dark/light mode changes to React Native.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        BrownfieldLifecycleDispatcher.onConfigurationChanged(application, newConfig)
        BrownfieldState.set("colorScheme", if (isDark()) "dark" else "light")
    }

    // ────────────────────────────────────────────────────────────────
    // UI Construction
    // ────────────────────────────────────────────────────────────────

    /**
     * Builds the view hierarchy programmatically:
     * - `rootContainer`  — full-screen FrameLayout with dark background
     *   - `rnContainer`  — hidden FrameLayout for the RN fragment (alpha 0 until ready)
     *   - `loadingView`  — centered ProgressBar, shown until RN reveals
     *   - `errorView`    — retry button, shown on error
     */
    private fun buildUI() {
        // Root — full screen dark background
        rootContainer = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(BG_COLOR)
            // Force dark must not recolor the fixed dark background. The property exists only from
            // Android 10 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isForceDarkAllowed = false
            }
        }

        // RN fragment container — starts invisible
        rnContainer = FrameLayout(this).apply {
            // The fragment transaction needs a non-zero container id, and no XML assigns one, so a
            // unique id is generated here.
            id = View.generateViewId()
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Alpha 0 with INVISIBLE still measures and lays out the RN view while hiding it.
            // revealContent later makes it visible and fades alpha to 1.
            alpha = 0f
            visibility = View.INVISIBLE
        }

        // Loading indicator — centered
        loadingView = ProgressBar(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            isIndeterminate = true
        }

        // Error view — retry button (initially hidden)
        errorView = buildErrorView()

        // Add order sets drawing order: errorView draws above loadingView, which draws above
        // rnContainer.
        rootContainer.addView(rnContainer)
        rootContainer.addView(loadingView)
        rootContainer.addView(errorView)
    }

    /**
     * Builds a simple error view with a centered label and retry button.
     */
    private fun buildErrorView(): LinearLayout {
        return LinearLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(BG_COLOR)
            visibility = View.GONE

            addView(TextView(this@ReactNativeHostActivity).apply {
                text = "Something went wrong."
                setTextColor(Color.WHITE)
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(32, 0, 32, 24)
            })

            addView(Button(this@ReactNativeHostActivity).apply {
                text = "Retry"
                setOnClickListener { retryLoadingRN() }
            })

            addView(Button(this@ReactNativeHostActivity).apply {
                text = "Go Back"
                tag = TAG_GO_BACK_BUTTON
                setOnClickListener { finish() }
            })
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Brownfield State Publishing
    // ────────────────────────────────────────────────────────────────

    private fun publishNativeState() {
        BrownfieldState.set("isAuthenticated", UserManager.isUserLoggedIn())
        BrownfieldState.set("authToken", UserManager.getRawAccessToken())
        BrownfieldState.set("userName", UserManager.getLoggedInUserName())
        BrownfieldState.set("userId", UserManager.getLoggedInCustId())
        BrownfieldState.set("colorScheme", if (isDark()) "dark" else "light")
        BrownfieldState.set(
            "picksApiEnv",
            DebugSettingsRepository.picksApiForcedEnv.name.lowercase()
        )

        // Route and params are set from this launch's extras. When an extra is absent the null
        // clears the value an earlier launch left.
        intent.getStringExtra(EXTRA_INITIAL_ROUTE).let { route ->
            BrownfieldState.set("initialRoute", route)
        }
        (intent.getSerializableExtra(EXTRA_ROUTE_PARAMS) as? Map<*, *>).let { params ->
            BrownfieldState.set("routeParams", params)
        }

        publishNotificationState()
    }

    private fun publishNotificationState() {
        BrownfieldState.set("notificationsAvailable", !UserManager.isUserUnder18())
        // UAirship.shared() is only reached once isFlying() is true. Otherwise the token is null
        // and is published as "" so RN always receives a String.
        val token: String? = if (UAirship.isFlying()) UAirship.shared().channel.id else null
        BrownfieldState.set("pushDeviceToken", token ?: "")
        val areEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // Only two values are published: "authorized" when notifications are enabled, "denied" for
        // everything else.
        BrownfieldState.set("notificationPermissionStatus", if (areEnabled) "authorized" else "denied")
    }

    private fun refreshAuthState() {
        BrownfieldState.set("isAuthenticated", UserManager.isUserLoggedIn())
        BrownfieldState.set("authToken", UserManager.getRawAccessToken())
        BrownfieldState.set("userName", UserManager.getLoggedInUserName())
        BrownfieldState.set("userId", UserManager.getLoggedInCustId())
    }

    // ────────────────────────────────────────────────────────────────
    // Fragment Loading
    // ────────────────────────────────────────────────────────────────

    /**
     * Initializes the RN runtime off the main thread, then commits the Fragment back on the
     * main thread.
     *
     * Cancels any prior in-flight load so a rapid retry does not double-init.
     *
     * Catches only [RuntimeException]; other `Throwable`s propagate to the default handler.
     */
    private fun loadReactNativeContent() {
        loadReactNativeJob?.cancel()
        loadReactNativeJob = lifecycleScope.launch {
            try {
                // A cold RN boot runs on Dispatchers.Default so it does not block the main thread.
                // The rest of the coroutine resumes on lifecycleScope's main dispatcher, where
                // fragment transactions and view changes must happen.
                withContext(Dispatchers.Default) { rnInitializer(application) }
                // The activity may have started finishing while initialization ran; in that case
                // the handler install and fragment commit are skipped.
                if (isFinishing) return@launch
                // The handler is installed before the fragment is committed, so a JS exception
                // during the first render already reaches showError.
                installJsExceptionHandler()
                commitReactNativeFragment()
            } catch (e: RuntimeException) {
                if (!isFinishing) {
                    Diagnostics.w(TAG, e)
                    showError()
                }
            }
        }
    }

    /**
     * Commits [ReactNativeFragment] to the host container. Called on the main thread after
     * [rnInitializer] has returned inside [loadReactNativeContent].
     */
    private fun commitReactNativeFragment() {
        val fragment = ReactNativeFragment().apply {
            arguments = Bundle().apply {
                putString("rootComponentName", "main")
            }
        }
        // commitNow attaches the fragment before the coroutine ends. Because replace targets
        // rnContainer, a retry swaps out the previous ReactNativeFragment instead of stacking a
        // second one.
        supportFragmentManager.beginTransaction()
            .replace(rnContainer.id, fragment, "ReactNativeFragment")
            .commitNow()
    }

    /**
     * Retry handler invoked from the error view button. Resets reveal state, hides the error,
     * shows the loading indicator, and re-runs [loadReactNativeContent].
     */
    internal fun retryLoadingRN() {
        hasRevealedContent = false
        hasReportedJsException = false
        errorView.visibility = View.GONE
        // showError cancelled the reveal timeout, so retry restarts the 5000 ms safety net along
        // with the load.
        showLoading()
        loadReactNativeContent()
        scheduleRevealTimeout()
    }

    /**
     * Captures the current RN instance's previous [JSExceptionHandler] and installs a forwarding
     * handler so a real JS exception in the RN runtime triggers [showError]. Also registers a
     * [ReactInstanceEventListener] to install on `onReactContextInitialized`.
     */
    private fun installJsExceptionHandler() {
        val reactHost = try {
            // Reading the host can throw; the install is then skipped for this attempt, and a
            // retry calls it again.
            ReactNativeHostManager.shared.reactHost
        } catch (t: Throwable) {
            Diagnostics.w(TAG, "ReactHost unavailable for JS exception handler install: ${t.message}")
            return
        }
        // With no ReactHost there is neither a handler nor a listener for this attempt.
        if (reactHost == null) {
            Diagnostics.w(TAG) { "ReactHost is null; deferring JS exception handler install" }
            return
        }

        val ctx: ReactContext? = reactHost.currentReactContext
        // A context may already exist when the runtime was initialized earlier. The listener below
        // covers a context created later.
        if (ctx != null) {
            applyJsExceptionHandler(ctx)
        }

        // The listener is registered at most once per activity, so repeated retries do not stack
        // listeners.
        if (reactInstanceEventListener == null) {
            val listener = object : ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext) {
                    applyJsExceptionHandler(context)
                }
            }
            reactInstanceEventListener = listener
            reactHost.addReactInstanceEventListener(listener)
        }
    }

    private fun applyJsExceptionHandler(ctx: ReactContext) {
        // Idempotent for the same context — avoids overwriting previousJsExceptionHandler with our
        // own handler when onReactContextInitialized and the immediate path both fire.
        if (jsExceptionHandlerOwnerContext === ctx && installedJsExceptionHandler != null) return

        // Kept in a local so our handler forwards to the exact handler it replaced, even after
        // uninstall clears the fields.
        val captured = ctx.jsExceptionHandler
        previousJsExceptionHandler = captured
        jsExceptionHandlerOwnerContext = ctx

        val ourHandler = JSExceptionHandler { throwable ->
            Diagnostics.e(TAG, "RN JS exception: ${throwable.message}")
            // Only the first exception per attempt posts showError. Every exception is still
            // forwarded to the captured handler.
            val wasFirst = !hasReportedJsException
            hasReportedJsException = true
            if (wasFirst) {
                // The handler can run off the main thread, and showError touches views.
                runOnUiThread { showError() }
            }
            captured?.let {
                // A failure from the previous handler is logged so it does not propagate out of
                // our handler into the RN runtime.
                try {
                    it.handleException(throwable)
                } catch (t: Throwable) {
                    Diagnostics.w(TAG, "Previous JSExceptionHandler threw: ${t.message}")
                }
            }
        }
        installedJsExceptionHandler = ourHandler
        ctx.jsExceptionHandler = ourHandler
    }

    private fun uninstallJsExceptionHandler() {
        // The ReactHost may be unavailable during teardown; skip removing the listener
        // instead of throwing out of onDestroy().
        val reactHost = try {
            ReactNativeHostManager.shared.reactHost
        } catch (t: Throwable) {
            Diagnostics.w(TAG, "ReactHost unavailable during JS exception handler uninstall: ${t.message}")
            null
        }
        reactInstanceEventListener?.let { reactHost?.removeReactInstanceEventListener(it) }
        reactInstanceEventListener = null

        val ownerCtx = jsExceptionHandlerOwnerContext
        val installed = installedJsExceptionHandler
        // Restore only if our handler is still installed on that context. If something replaced it
        // since, that replacement is left in place.
        if (ownerCtx != null && installed != null && ownerCtx.jsExceptionHandler === installed) {
            ownerCtx.jsExceptionHandler = previousJsExceptionHandler
        }
        installedJsExceptionHandler = null
        previousJsExceptionHandler = null
        jsExceptionHandlerOwnerContext = null
    }

    // ────────────────────────────────────────────────────────────────
    // RN Message Listener
    // ────────────────────────────────────────────────────────────────

    private fun listenForRNMessages() {
        messageListenerId = BrownfieldMessaging.addListener { message ->
            val action = message["action"] as? String ?: return@addListener
            // All actions touch views or start activities, so they are posted to the UI thread
            // regardless of the calling thread.
            runOnUiThread {
                when (action) {
                    "goBack" -> finish()
                    "requestNotificationPermission" -> handleRequestNotificationPermission()
                    "ready" -> revealContent()
                    "breadcrumb", "logNonFatal", "trackState" ->
                        rnTrackingHandler.handleMessage("$TAG ", message)
                    "openNativeScreen" -> handleOpenNativeScreen(message)
                    else -> Diagnostics.d(TAG) { "[RN→Native] Unhandled action: $action" }
                }
            }
        }
    }

    /**
     * Routes the user-initiated permission request to the existing notification permission helper.
     */
    private fun handleRequestNotificationPermission() {
        NotificationsHelper.askUserToEnableNotifications(this)
    }

    /**
     * Sends a navigation request to the RN side. The message is fire-and-forget.
     */
    fun navigateToRoute(route: String) {
        BrownfieldMessaging.sendMessage(mapOf("action" to "navigateTo", "route" to route))
    }

    private fun handleOpenNativeScreen(message: Map<String, Any?>) {
        // Messages without a String "screen" are ignored.
        val screen = message["screen"] as? String ?: return
        when (screen) {
            "mmaEvent" -> {
                val eventId = message["eventId"] as? String
                if (eventId != null) {
                    MMAEventPageActivity.launchActivity(
                        this,
                        EventPageStartupInfo(eventId, null, LaunchSource.UNKNOWN)
                    )
                } else {
                    openNextUFCEvent()
                }
            }
            "mmaSchedule" -> {
                // TODO: Navigate to UFC arena schedule
                Diagnostics.d(TAG) { "mmaSchedule requested — navigating to UFC arena schedule" }
            }
            else -> Diagnostics.w(TAG) { "[RN→Native] Unknown screen: $screen" }
        }
    }

    private fun openNextUFCEvent() {
        // Placeholder: only logs for now.
        Diagnostics.d(TAG) { "Opening next UFC event (placeholder — wire to UfcRequestManager)" }
    }

    // ────────────────────────────────────────────────────────────────
    // Loading / Error / Reveal State Management
    // ────────────────────────────────────────────────────────────────

    private fun showLoading() {
        loadingView.alpha = 1f
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    private fun showError() {
        cancelRevealTimeout()
        loadingView.visibility = View.GONE
        // revealContent sets rnContainer visible again after a successful retry.
        rnContainer.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    private fun scheduleRevealTimeout() {
        cancelRevealTimeout()
        revealTimeoutJob = lifecycleScope.launch {
            // If no "ready" message arrives within 5000 ms, content is revealed anyway. Both
            // showError and revealContent cancel this job.
            delay(REVEAL_TIMEOUT_MS)
            revealContent()
        }
    }

    private fun cancelRevealTimeout() {
        revealTimeoutJob?.cancel()
        revealTimeoutJob = null
    }

    private fun revealContent() {
        // The "ready" message and the timeout can both arrive; only the first one animates.
        if (hasRevealedContent) return
        hasRevealedContent = true
        cancelRevealTimeout()

        // The loading view fades out over 150 ms and is set GONE at the end so it stops drawing.
        // rnContainer fades in over 300 ms beneath it.
        loadingView.animate()
            .alpha(0f)
            .setDuration(150)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    loadingView.visibility = View.GONE
                }
            })
            .start()

        rnContainer.visibility = View.VISIBLE
        rnContainer.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    // ────────────────────────────────────────────────────────────────
    // Utilities
    // ────────────────────────────────────────────────────────────────

    private fun isDark(): Boolean = Configuration.isDarkTheme()

    // ────────────────────────────────────────────────────────────────
    // DefaultHardwareBackBtnHandler
    // ────────────────────────────────────────────────────────────────

    override fun invokeDefaultOnBackPressed() {
        // Hardware back press finishes the activity.
        finish()
    }
}
