package com.cydevia.sportcaster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.adobe.marketing.mobile.Identity
import com.cydevia.api.Api
import com.cydevia.cbssn.AdobeHelper
import com.cydevia.common.ExecutorManager
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.server.TeamsUpdate
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.EventsManager
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.common.videobanner.server.VideoBannerManager
import com.cydevia.ftue.FtueHelper
import com.cydevia.kochava.KochavaManager
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.rundown.RundownManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureOntology
import com.cydevia.utils.Preferences
import com.cydevia.utils.TaboolaUtils
import com.cydevia.uvpvideowrapper.Logger
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.uvpvideowrapper.UVPVideoPlayer
import com.handmark.data.CodesCache
import com.handmark.data.OtherAppsCache
import com.handmark.data.RunnableManager
import com.zalravio.android.avia.common.logging.AviaDebugLogger
import com.zalravio.android.avia.common.logging.AviaLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val TAG = ApplicationLifeCycleObserver::class.java.name

class ApplicationLifeCycleObserver : LifecycleEventObserver {

    /**
     * Maps each lifecycle event to one handler. ON_START, ON_DESTROY and ON_ANY are deliberately
     * ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Diagnostics.d(TAG, "onStateChanged: $event")
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                onApplicationCreated()
            }
            Lifecycle.Event.ON_RESUME -> {
                onApplicationResumed()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onApplicationPaused()
            }
            Lifecycle.Event.ON_STOP -> {
                onApplicationStopped()
            }
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY -> {
                // no-op
            }
        }
    }

    /**
     * Runs on ON_CREATE. Observers registered here with observeForever are never removed.
     */
    private fun onApplicationCreated() {
        FavoritesManager.seedServerTeamSyncOnUpgradeIfNeeded()
        // Debug logging, consent-gated SDK setup and the legacy privacy ID request are handed to
        // ExecutorManager. The calls after this block do not wait for it.
        ExecutorManager.run {
            if (DebugSettingsRepository.isEnabled) {
                Logger.setEnabled(DebugSettingsRepository.isVideoLibraryDebugEnabled)

                if (DebugSettingsRepository.isUVPDebugEnabled) {
                    AviaLog.Loggers.add(AviaDebugLogger())
                }
            }

            // Initialize Adobe SDK only if performance data is allowed
            if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
                OmnitureOntology.getInstance()
            }

            // Background session duration used by the video library.
            SportsVideoView.appBackgroundSessionDurationMinutes = 15

            // Initialize UVP player
            UVPVideoPlayer.coroutineScope = ApplicationCoroutineScopeManager.applicationCoroutineScope
            UVPVideoPlayer.initUVPPlayer(SportCaster.getInstance(), Api.getUvpConfigUrl())

            if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)) {
                // The Experience Cloud ID arrives in a callback and is stored only if Performance
                // consent was granted at creation.
                Identity.getExperienceCloudId { id ->
                    Preferences.setAdobeMarketingCloudId(id)
                }
            }

            // Kochava starts only with TargetingAds consent. Without it, the app-open event on
            // resume is also skipped.
            if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
                KochavaManager.init(null)
            }

            // Request a privacy ID for logged-in legacy users that have no cross-platform ID.
            if (UserManager.isUserLoggedIn() && UserManager.getCrossPlatformId() == null) {
                ApplicationCoroutineScopeManager.applicationCoroutineScope
                    .launch(Dispatchers.IO) {
                        UserManager.requestPrivacyIdForLegacyUser()
                    }
            }
        }
        // Initialize Adobe SDK
        AdobeHelper.onApplicationCreated()

        // Initialize Conference Repository
        ConferenceRepository.init()
        // Initialize FMS manager
        FmsManager.init()
        TaboolaUtils.init()

        // Update the teams on the server once the full navigation is loaded.
        NavigationManager.navigationLiveData.observeForever { map ->
            if (!map.isQuickStart) {            // The Quick Start navigation happens first; we don't want to sync teams twice... wait for the full navigation.
                // ...add any additional alerts for existing favorite teams
                if (AlertsManager.shouldAddFavoriteTeamTagsOnUpgrade()) {
                    AlertsManager.onUpgradeAddAdditionalTagsForExistingFavoriteTeams()
                }
                // Runs on every full (non-quick-start) navigation emission, so teams are re-sent
                // each time the navigation updates.
                TeamsUpdate().updateTeams(Preferences.isUpgrade())
            }
        }
    }

    /**
     * Runs on every ON_RESUME, so each refresh here repeats whenever the app returns to the
     * foreground.
     */
    private fun onApplicationResumed() {
        // Prefetch the onboarding intro animations.
        if (Preferences.isFirstLaunchEver() || DebugSettingsRepository.isOnboardingFlowForced) {
            FtueHelper.prefetchIntroAnimations()
        }

        // Refresh the authenticated user's profile details.
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            UserManager.refreshAuthenticatedUserDetails(true)
        }

        AdSetup.backgroundLoadAdvertisingId()

        NavigationManager.refreshNavigation()
        // The older screens' codes table and web-app list, which the older launcher refreshed at
        // each start: older draft and web-app alerts are built and opened from them.
        CodesCache.getInstance().update(null, false)
        RunnableManager.getInstance().pushRequest(OtherAppsCache.RefreshAppsRequest())
        EventsManager.fetchAllEvents(true)
        // An empty observer keeps the events LiveData active, so its source keeps loading even
        // with no screen observing it.
        EventsManager.getEventsPayloadLiveData().observeForever(keepActiveObserver)

        // Refresh app configuration with every application resume.
        AppConfigManager.fetchAppConfig()

        // Fetch Conference data from server when app become active (either explicit start or resume from background).
        ConferenceRepository.fetchConferences()

        // The empty observer keeps the rundown LiveData active.
        RundownManager.rundownPayloadLiveData.observeForever(keepActiveObserver)

        // When the advertising ID changes, refresh the FMS ID if needed.
        AdSetup.getAdvertisingIdLiveData().observeForever(advertisingIdObserver)

        checkForSystemLevelNotificationSettingsChanged()

        SportCaster.getInstance().setAppForegrounded()
        RundownManager.cancelUnwatchedVideosNotification()

        // The same observer instance is added on resume and removed on pause, so config updates
        // are handled only while the app is in the foreground.
        AppConfigManager.getUpdatedLiveData().observeForever(appConfigUpdatedObserver)

        if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) {
            KochavaManager.sendAppOpenEvent()
        }
    }

    private fun onApplicationPaused() {
        // Create the local notification for unwatched videos.
        RundownManager.createUnwatchedVideosNotification()

        // Stop listening for app config updates while in the background.
        AppConfigManager.getUpdatedLiveData().removeObserver(appConfigUpdatedObserver)

        // Clear the DMA.
        AdSetup.dma = null
    }

    private fun onApplicationStopped() {
        ScoresDataHelper.resetLargeNorthstarEnabled()
    }

    private fun checkForSystemLevelNotificationSettingsChanged() {
    }

    /**
     * Skips video requests while a config request is still in flight. A null updatedAt throws on
     * the !! operator.
     */
    private val appConfigUpdatedObserver = Observer<Long> { updatedAt ->
        if (!AppConfigManager.isRequestingConfig()) {
            VideoBannerManager.requestVideos(updatedAt!!)
        }
    }

    // Empty observer that keeps a LiveData active; registering it again is a no-op.
    private val keepActiveObserver = Observer<Any?> { }

    private val advertisingIdObserver = Observer<Any?> {
        FmsManager.refreshFmsIdIfNeeded(false)
    }
}
