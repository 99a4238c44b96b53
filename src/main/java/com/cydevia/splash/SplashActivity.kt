package com.cydevia.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipAttributeRepository
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.ftue.FtueActivity
import com.cydevia.ftue.FtueHelper
import com.cydevia.mainscreen.MainActivity
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : CommonBaseActivity() {

    companion object {
        internal const val TAG = "SplashActivity"
        private const val MAX_MILLISECONDS_TO_WAIT = 2000L
        private const val DEFAULT_CHECK_FOR_CODES_AND_TEAMS_MILLI = 500L
        private const val BACKOFF_MULTIPLIER = 1.5f
    }

    private val omnitureData = OmnitureData.newInstance("launch screen", "")

    // Hold reference to parent job for structured concurrency
    private var parentJob: Job? = null

    // Logs coroutine failures and falls back to the main screen
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Diagnostics.e(TAG, "Coroutine exception: ${exception.message}")
        // Falls back to the main screen only if the activity is still active, and posts the
        // fallback to the main thread through lifecycleScope.
        if (!isFinishing) {
            lifecycleScope.launch(Dispatchers.Main) {
                Toast.makeText(this@SplashActivity, R.string.networkunavailable, Toast.LENGTH_SHORT).show()
                navigateToMainActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // Hide navigation bar
        findViewById<View>(R.id.splash_container)?.let { container ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, container).hide(WindowInsetsCompat.Type.navigationBars())
        }

        // Only restrict to portrait orientation for phones, not tablets
        if (!Configuration.isTabletLayout(this)) {
            // Tablets keep whatever orientation the system gives them.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStart() {
        super.onStart()

        startNavigationFlow()
    }

    override fun shouldEnsureCmpLoadedOnCreate(): Boolean = false

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)
        omnitureData.trackState(TAG)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancel the parent job to ensure proper lifecycle management
        parentJob?.cancel()
        parentJob = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // Restart the navigation flow with new intent
        startNavigationFlow()
    }

    private fun startNavigationFlow() {
        // Cancel any existing job before starting a new one
        parentJob?.cancel()

        // Create SupervisorJob for proper child failure handling
        val parentSupervisorJob = SupervisorJob()
        parentJob = parentSupervisorJob

        // This scope is not tied to the lifecycle, so onDestroy has to cancel parentJob itself or
        // the flow could navigate from a destroyed activity.
        val scope = CoroutineScope(parentSupervisorJob + Dispatchers.Main + coroutineExceptionHandler)
        scope.launch {
            verifyAndNavigate()
        }
    }

    private suspend fun verifyAndNavigate() {
        // Check if activity is finishing before navigation
        if (isFinishing) return

        // Show onboarding on first launch or when forced from debug settings
        if (Preferences.isFirstLaunchEver() && !FtueHelper.userHasEverSeenOnboardingFlow() ||
            DebugSettingsRepository.isOnboardingFlowForced()
        ) {
            // check for airship initial team num attribute only in FTUE
            if (!AirshipAttributeRepository.hasInitialTeamAttributeBeenSet()) {
                // set my team attribute before user completes FTUE
                AirshipAttributeRepository.setAttribute(
                    "myTeamNum",
                    FavoritesManager.getInstance().teamIds.size.toString()
                )
                // Marking the attribute as set keeps later forced onboarding runs from overwriting
                // the first team count.
                AirshipAttributeRepository.setInitialTeamAttributeSet()
            }

            // If network connected, navigate immediately
            if (Utils.isNetworkConnected() || !NavigationManager.isEmpty()) {
                navigateToFtueActivity()
                return
            }

            // No network - use non-blocking exponential backoff
            if (waitForNetworkWithBackoff()) {
                // Reaching this line means either the network came up or NavigationManager is no
                // longer empty.
                navigateToFtueActivity()
            } else {
                // After timeout, show error and finish
                showNetworkErrorAndFinish()
            }

        } else {
            navigateToMainActivity()
            return
        }

    }

    private suspend fun waitForNetworkWithBackoff(): Boolean {
        var totalWaitTime = 0L
        var currentBackoff = DEFAULT_CHECK_FOR_CODES_AND_TEAMS_MILLI

        while (totalWaitTime < MAX_MILLISECONDS_TO_WAIT) {
            delay(currentBackoff)
            // The counter always grows by 500, not by the delay just slept, so the loop makes four
            // checks. The real delays are 500, 750, 1125 and 1687 ms, about 4 seconds in all.
            totalWaitTime += DEFAULT_CHECK_FOR_CODES_AND_TEAMS_MILLI

            if (Utils.isNetworkConnected() || !NavigationManager.isEmpty()) {
                return true
            }

            // Check if coroutine was cancelled
            coroutineContext.ensureActive()

            // Increase backoff for next iteration
            currentBackoff = (currentBackoff * BACKOFF_MULTIPLIER).toLong()
        }

        return false
    }

    private suspend fun navigateToFtueActivity() = withContext(Dispatchers.Main) {
        FtueActivity.launchActivity(this@SplashActivity)
        finish()
    }

    internal suspend fun navigateToMainActivity() = withContext(Dispatchers.Main) {
        MainActivity.launchActivity(this@SplashActivity)
        finish()
    }

    private suspend fun showNetworkErrorAndFinish() = withContext(Dispatchers.Main) {
        Toast.makeText(this@SplashActivity, R.string.networkunavailable, Toast.LENGTH_SHORT).show()
        finish()
    }
}
