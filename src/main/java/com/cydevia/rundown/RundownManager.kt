/*
 * Keeps one app-wide Rundown state. Changes to favorite teams start a coroutine that requests
 * recent videos for a capped number of those teams. Each server response is combined with the
 * current favorites into a payload, which is published through a MediatorLiveData. Changes to the
 * watched-video rows in the Rundown database are observed alongside it. Each new payload or
 * watched-set change recomputes a cached summary of unwatched videos, which
 * createUnwatchedVideosNotification later hands to the notification worker.
 */
package com.cydevia.rundown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.RundownDatabase
import com.cydevia.database.SportsDatabase
import com.cydevia.database.rundown.RundownWatchedVideo
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.rundown.model.RundownPayload
import com.cydevia.rundown.server.RundownRequestManager
import com.cydevia.rundown.work.RundownUnwatchedVideosNotificationWorker
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A class that handles the app's data management for the Rundown.
 */
object RundownManager {

    private const val TAG = "RundownManager"
    /**
     * Day window used both for the request lower bound and for purging watched-video rows: 8 days
     * is 691,200 seconds or 691,200,000 ms.
     */
    internal const val REQUEST_MAX_DAYS = 8L
    /**
     * Team cap applied in getRundownTeamsToRequest unless the debug flag asks for all favorites.
     */
    private const val REQUEST_MAX_TEAMS = 10

    internal val requestManager = RundownRequestManager()
    private var favoriteTeams: List<Team> = emptyList()
    /**
     * Monitor held by getRundownTeamsToRequest while it copies favoriteTeams.
     */
    private val csLock = Object()
    /**
     * Last refresh coroutine, kept so updateRundown can skip a call while one is still running.
     */
    private var updateJob: Job? = null

    private val runDownActiveMutable = MutableLiveData<Boolean>()
    private val rundownPayloadMediator = MediatorLiveData<RundownPayload>()

    val watchedVideoIdsLiveData = RundownDatabase.database.rundownWatchedVideosDao().getWatchedVideos()

    /**
     * These four fields are set together and cleared together; null titles, ids or league means no
     * notification can be scheduled.
     */
    private var unwatchedVideoTitles: List<String>? = null
    private var unwatchedVideoIds: List<String>? = null
    private var unwatchedVideosTeamLeagueInt: Int? = null
    private var unwatchedVideosTeamLogoUrl: String? = null

    init {
        rundownPayloadMediator.addSource(requestManager.rundownResponseLiveData) { relatableVideos ->
            ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                // Rows whose time is older than now minus REQUEST_MAX_DAYS are removed, so the
                // watched set only covers the request window.
                RundownDatabase.database.rundownWatchedVideosDao().purgeOldWatchedVideos(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(REQUEST_MAX_DAYS))
            }
            val payload = RundownPayload.build(favoriteTeams, relatableVideos)
            rundownPayloadMediator.postValue(payload)
            // The fresh payload is passed directly because postValue is asynchronous and the
            // mediator's value may still hold the previous payload.
            updateUnwatchedRundownVideosInfo(payload)
        }

        rundownPayloadMediator.addSource(watchedVideoIdsLiveData) {
            Diagnostics.i(TAG) { "Watched Rundown video LiveData updated." }
            // Nothing is recomputed before the first payload exists.
            rundownPayloadMediator.value?.let { updateUnwatchedRundownVideosInfo(it) }
        }

        rundownPayloadMediator.addSource(FavoritesManager.favoriteTeamsLiveData) { teams ->
            favoriteTeams = teams
            // Each favorites change triggers a new request using the updated list.
            updateRundown()
        }
    }

    val rundownPayloadLiveData: LiveData<RundownPayload>
        get() = rundownPayloadMediator

    //Sets whether the Rundown is active.
    fun setRunDownActive(active: Boolean) {
        // postValue lets this be called from any thread; observers receive the latest value on the
        // main thread.
        runDownActiveMutable.postValue(active)
    }

    fun getRunDownActiveLiveData(): LiveData<Boolean> {
        return runDownActiveMutable
    }

    fun updateRundown() {
        // A call during a running refresh is dropped, not queued.
        if (updateJob?.isActive == true) {
            return
        }
        updateJob = ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            // Lower bound in epoch seconds; for example, now at 1,000,000 s gives 1,000,000 −
            // 691,200 = 308,800.
            val maxSeconds = System.currentTimeMillis().milliseconds.inWholeSeconds - REQUEST_MAX_DAYS.days.inWholeSeconds
            val teamsToRequest = getRundownTeamsToRequest()
            // The database lookup may return duplicates; sorting by position in teamsToRequest
            // restores favorite order, and teams not found there get index −1 and sort first.
            val teams = SportsDatabase.database.teamsDao().getTeamsByCbsIdsWithDupesSuspend(teamsToRequest.map { it.cbsId }.toHashSet())
                .sortedBy { team -> teamsToRequest.indexOf(team) }
            requestManager.requestRundown(teams, maxSeconds)
        }
    }

    /**
     * Null until the first payload has been set on the mediator.
     */
    val rundownPayload: RundownPayload?
        get() = rundownPayloadLiveData.value

    // Function forms of the properties above, for the callers that call them.
    @JvmName("rundownPayloadLiveDataFunction") fun getRundownPayloadLiveData(): LiveData<RundownPayload> = rundownPayloadLiveData
    @JvmName("rundownPayloadFunction") fun getRundownPayload(): RundownPayload? = rundownPayload
    @JvmName("watchedVideoIdsLiveDataFunction") fun getWatchedVideoIdsLiveData() = watchedVideoIdsLiveData

    internal fun getRundownTeamsToRequest(): List<Team> {
        synchronized(csLock) {
            val favoriteTeams = favoriteTeams.toMutableList()
            // With 14 favorites, the debug flag yields all 14; otherwise the first 10. With 3
            // favorites, both branches yield 3.
            val teamsToRequest: List<Team> = if (DebugSettingsRepository.isRundownAllFavorites) {
                favoriteTeams.subList(0, favoriteTeams.size)
            } else {
                favoriteTeams.subList(0, min(favoriteTeams.size, REQUEST_MAX_TEAMS))
            }
            return teamsToRequest
        }
    }

    /**
     * Videos without an id are ignored. A missing video date falls back to now, which delays that
     * row's purge by the full window.
     */
    suspend fun markVideoWatched(video: RelatableVideo) {
        val videoId = video.id ?: return
        if (!isVideoWatched(videoId)) {
            Diagnostics.i(TAG) { "Marking Rundown video watched: $videoId." }
            RundownDatabase.database.rundownWatchedVideosDao().addWatchedVideo(RundownWatchedVideo(videoId, video.getVideoDate()?.time
                ?: System.currentTimeMillis()))
        }
    }

    /**
     * Returns false while the database LiveData has not loaded a value yet.
     */
    fun isVideoWatched(videoId: String): Boolean = watchedVideoIdsLiveData.value?.any { it.videoId == videoId } ?: false

    private fun updateUnwatchedRundownVideosInfo(rundownPayload: RundownPayload) {
        // Team data comes from the first page with unwatched videos, but videos from all such
        // pages are concatenated in order. Pages with 2 and 4 unwatched videos give both from the
        // first page plus one from the second.
        val unwatchedVideoTeamPages = rundownPayload.orderedTeams.filter { it.hasUnwatchedVideos() }
        var team: Team? = null
        val unwatchedVideos = mutableListOf<RelatableVideo>()
        if (unwatchedVideoTeamPages.isNotEmpty()) {
            unwatchedVideoTeamPages.forEachIndexed { index, teamPage ->
                if (index == 0) {
                    team = teamPage.team
                }
                unwatchedVideos.addAll(teamPage.unwatchedVideos)
            }
            if (team != null && unwatchedVideos.isNotEmpty()) {
                val videosForNotification = unwatchedVideos.take(3)
                unwatchedVideosTeamLeagueInt = team?.leagueInt
                unwatchedVideosTeamLogoUrl = team?.logoUrl
                // Missing titles or ids become empty strings so both lists stay the same length.
                unwatchedVideoTitles = videosForNotification.map { it.title ?: "" }
                unwatchedVideoIds = videosForNotification.map { it.id ?: "" }
                return
            }
        }
        // Reached when no page has unwatched videos.
        unwatchedVideosTeamLeagueInt = null
        unwatchedVideosTeamLogoUrl = null
        unwatchedVideoTitles = null
        unwatchedVideoIds = null
    }

    /**
     * Schedules a notification for unwatched Rundown videos when C2DM is supported, system notifications
     * and HQTR alerts are enabled, and the user is not under 18.
     */
    fun createUnwatchedVideosNotification() {
        // All four conditions must hold. safeLet then requires non-null titles, ids and league,
        // while the logo URL may be null. The debug flag forces a zero delay; otherwise null is
        // passed.
        if (Configuration.supportsC2DM() && NotificationsHelper.areSystemNotificationsEnabled() && AlertsManager.isHQTREnabled() && !UserManager.isUserUnder18()) {
            SafeLet.safeLet(
                unwatchedVideoTitles,
                unwatchedVideoIds,
                unwatchedVideosTeamLeagueInt
            ) { titles, ids, leagueInt ->
                RundownUnwatchedVideosNotificationWorker.scheduleNotification(
                    ids,
                    titles,
                    leagueInt,
                    unwatchedVideosTeamLogoUrl,
                    if (DebugSettingsRepository.isRundownUnwatchedVideosNotificationDelayImmediate) 0L else null
                )
            }
        }
    }

    fun cancelUnwatchedVideosNotification() {
        // Delegates to the worker, regardless of whether a notification was scheduled.
        RundownUnwatchedVideosNotificationWorker.cancelNotification()
    }
}
