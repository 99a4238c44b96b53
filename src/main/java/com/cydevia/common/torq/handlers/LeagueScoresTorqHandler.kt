/*
 * Loads one league's scoreboard for a date range, turns it into event models, and picks the
 * live-score topics to subscribe to. doPreConnectionWork fetches on the IO dispatcher. Under
 * scoresContainerLock it stores the response, builds models and topics, and posts both LiveData
 * values. If highlights are enabled and events exist, it then requests highlights, and
 * addHighlights rebuilds the models with videos. Both passes read events through
 * getLeagueScoresFromContainer, which narrows them to the chosen conference for a college league.
 */
package com.cydevia.common.torq.handlers

import com.cydevia.common.events.EventStatus
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.Constants
import com.cydevia.data.sports.TorqHelper
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.RequestHelper
import com.cydevia.leaguesections.scores.server.RequestSpec
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFormatConfig
import com.cydevia.leaguesections.scores.viewmodels.HighlightsHelper
import com.cydevia.leaguesections.scores.viewmodels.ScoresViewModelPayload
import com.cydevia.retrofit.primpy.PrimpyServiceProvider

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LeagueScoresTorqHandler(val primpyArena: String, val conferenceId: String?, val startDate: Date, val endDate: Date,
                              private val additionalRequestQueryMap: Map<String, String> = mapOf(),
                              scoresFormatConfig: ScoreboardFormatConfig,
                              highlightsEnabled: Boolean = false
) : ScoresBaseTorqHandler(scoresFormatConfig, highlightsEnabled) {
    /**
     * Gates the early return in doPreConnectionWork, the conference id sets and conference
     * filtering.
     */
    private val leagueCode = Constants.leagueFromCode(primpyArena)

    // For college, maintain the sets of fcs and fbs conference ids used to filter events to the selected conference
    private val fcsConferenceIds = if (leagueCode == 1 && !conferenceId.isNullOrEmpty()) {
            // Built only when leagueCode is 1 and a conference id is given. Otherwise it is null,
            // and getLeagueScoresFromContainer substitutes an empty set.
            ConferenceRepository.getConferencesForLeague(1)
                .filter { it.subdivision == "fcs"}
                .map { it.cbsConferenceId}
                .toHashSet()
    } else {
        null
    }

    private val fbsConferenceIds = if (leagueCode == 1 && !conferenceId.isNullOrEmpty()) {
        ConferenceRepository.getConferencesForLeague(1)
            .filter { it.subdivision == "fbs"}
            .map { it.cbsConferenceId}
            .toHashSet()
    } else {
        null
    }

    override fun doPreConnectionWork(scope: CoroutineScope) {
        // For league code 29 nothing is fetched or posted.
        if (leagueCode == 29)
            return
        scope.launch(Dispatchers.IO) {
            try {
                val service = PrimpyServiceProvider.getService()
                val input = RequestHelper.getHomeLeagueSpecificQueryMap(arrayOf(primpyArena))

                // Both ends of the range go through getDateStringForRequest, so they share one
                // format.
                val response = service.getHomeScoresSuspend(
                    -3, input, primpyArena,
                    getDateStringForRequest(startDate),
                    getDateStringForRequest(endDate), additionalRequestQueryMap
                )

                // The lock keeps this container swap and list append from interleaving with
                // addHighlights, which reads the same container and rewrites scoreboardEvents.
                synchronized(scoresContainerLock) {
                    primpyScoresContainer = response.body()
                    val eventModels = mutableListOf<BaseScoreboardEvent>()
                    val torqTopics = mutableListOf<String>()
                    getLeagueScoresFromContainer()?.forEach { primpyEvent ->
                        val video = primpyEvent.gameId?.toInt()?.let { highlights?.getVideoByGameId(it) }
                        val eventModel = ScoreboardEventFactory.createModel(primpyEvent, video, false, scoresFormatConfig)
                        eventModel?.let {
                            // Every created model is posted, but only some get a topic. Outside
                            // prod all do. In prod, a topic goes to status 0 or 3 starting within
                            // 30 minutes, or to one started but not finished. For example, status
                            // 0 starting in 45 minutes gets none. A missing startTime counts as 0,
                            // so the difference is negative and it qualifies.
                            eventModels.add(it)
                            // use scoreboard events only if it has started or is close to starting
                            if (!TorqHelper.useProd()
                                ||
                                (
                                (it.eventStatus == 0
                                        || it.eventStatus == 3)
                                        && (it.startTime?.time ?: 0L) - System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(30)
                                        )
                                || EventStatus.hasStartedButNotFinished(it.eventStatus)
                            ) {
                                val topic = TorqHelper.getScoreboardTopicFromSportCode(it.leagueCode) + primpyEvent.gameAbbr
                                torqTopics.add(topic)
                            }
                        }
                    }
                    Diagnostics.v(TAG) { "scores topics to get $torqTopics" }
                    // postValue is needed because this runs off the main thread.
                    topicsLiveData.postValue(torqTopics)
                    scoreboardEvents.addAll(eventModels)
                    eventsLiveData.postValue(eventModels)
                }
            } catch (e: IOException) {
                // Only IOException is caught; the highlights step still runs on whatever
                // scoreboardEvents already holds.
                Diagnostics.w(TAG, "Error getting scores data: $e")
            }
            // Get the base league models (without highlights)
            val scoresList = synchronized(scoresContainerLock) {
                // A copy taken under the lock gives the highlights request a stable snapshot.
                scoreboardEvents.toList()
            }
            // Stops if the scope was cancelled, highlights are off, or there are no events to
            // match videos against.
            if (!isActive || !highlightsEnabled || scoresList.isEmpty())
                return@launch
            scoresList?.let { scoresList ->
                highlightsRequestManager?.let { requestManager ->
                    val requestBodyMap = HighlightsHelper.buildScoresMapForHighlights(scoresList)
                    // A failed result is not handled here; only a non-null VideoModel is merged
                    // in.
                    requestManager.requestHighlightsSuspend(requestBodyMap).onSuccess { highlights ->
                        highlights?.let { addHighlights(it) }
                    }
                }
            }
        }
    }

    /**
     * Returns the first league's events from the stored container, or null when nothing is stored.
     * With a conference id for a college league, events go through
     * filterCollegeEventsToSelectedConference with the fcs and fbs sets and the looked-up
     * conference. Null entries are then dropped.
     */
    private fun getLeagueScoresFromContainer(): List<PrimpyScoreboardEvent>? {
        return if (!conferenceId.isNullOrEmpty() && Constants.isCollegeLeague(leagueCode)) {
            val conference = ConferenceRepository.getScoresConferenceByLeagueIdAndConferenceId(leagueCode, conferenceId)
            val consolidatedScores = ScoresViewModelPayload.filterCollegeEventsToSelectedConference(
                primpyScoresContainer?.homeScoresList?.leagues?.firstOrNull()?.events, fcsConferenceIds
                    ?: HashSet(), fbsConferenceIds ?: HashSet(), conference
            )?.filterNotNull()
            consolidatedScores
        } else {
            primpyScoresContainer?.homeScoresList?.leagues?.firstOrNull()?.events
        }
    }

    /**
     * Replaces scoreboardEvents with models rebuilt from the container. Events without a created
     * model drop out, and an empty container posts an empty list.
     */
    private fun addHighlights(highlights: VideoModel) {
        synchronized(scoresContainerLock) {
            this.highlights = highlights // Preserve the highlights
            // Create new event models with the video models added in
            val eventModels = getLeagueScoresFromContainer()?.map { primpyEvent ->
                val video = primpyEvent.gameId?.toInt()?.let { highlights.getVideoByGameId(it) }
                ScoreboardEventFactory.createModel(primpyEvent, video, false, scoresFormatConfig)
            }?.filterNotNull() ?: emptyList()
            // Post the eventsLiveData
            scoreboardEvents.clear()
            scoreboardEvents.addAll(eventModels)
            eventsLiveData.postValue(eventModels)
        }
    }

    /**
     * Adjusts the time with prepDateForRequest, then formats it with RequestSpec's pattern in
     * Locale.US, so output does not depend on the device locale. A new formatter per call means
     * none is shared across threads.
     */
    private fun getDateStringForRequest(date: Date): String {
        val finalDate = RequestSpec.prepDateForRequest(date.time)
        val dateFormat = SimpleDateFormat(RequestSpec.dateFormatPattern, Locale.US)
        return dateFormat.format(finalDate)
    }

    companion object {
        private const val TAG = "LeagueScoresTorqHandler"
    }
}
