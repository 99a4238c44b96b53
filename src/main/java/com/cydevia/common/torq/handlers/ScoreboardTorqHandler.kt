/*
 * Fetches scores for a fixed set of events from the Primpy service, turns the favorite games and
 * events in the response into scoreboard models, and publishes both the models and the Torq topics
 * to subscribe to through LiveData. doPreConnectionWork runs the request on the IO dispatcher and
 * may then request highlights, which addHighlights merges in by rebuilding the models with matched
 * videos. notifyFavoritesUpdated rebuilds the models from the stored response without fetching
 * again. The shared primpyScoresContainer, highlights and scoreboardEvents are read and written
 * under scoresContainerLock, and every published list follows the constructor's event order.
 */
package com.cydevia.common.torq.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.events.EventStatus
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.RequestHelper
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFormatConfig
import com.cydevia.leaguesections.scores.viewmodels.HighlightsHelper
import com.cydevia.retrofit.primpy.PrimpyServiceProvider

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Sent as "pga:N" to ask for this many top golfers per PGA event.
 */
private const val DEFAULT_TOP_GOLFERS_COUNT = 3

/**
 * This class is in charge of communications with Torq for the Scoreboard
 */
class ScoreboardTorqHandler(
    eventsList: List<SimpleEvent>,
    scoreboardFormatConfig: ScoreboardFormatConfig,
    highlightsEnabled: Boolean = false,
    private val additionalRequestQueryMap: Map<String, String> = emptyMap(),
    private val topGolfersNumber: Int = DEFAULT_TOP_GOLFERS_COUNT
) : ScoresBaseTorqHandler(scoreboardFormatConfig, highlightsEnabled) {

    /**
     * Starts false and is posted true once the scores step and any highlights step have finished,
     * whether they succeeded or failed.
     */
    val scoresAndHighlightsCompletedLiveData: LiveData<Boolean>
        get() = isScoresAndHighlightsCompleted

    private val isScoresAndHighlightsCompleted: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * toSet drops duplicates and keeps first-occurrence order, which getEventsByOriginalOrder
     * relies on.
     */
    private val events: Set<SimpleEvent> = eventsList.toSet()

    override fun doPreConnectionWork(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // Joins the PGA ids with commas, e.g. ids "101" and "102" give "101,102", and gives an
            // empty string when there are none.
            var pgaEvents = events.filter { it.primpyLeague == "pga" }.joinToString(",") { it.eventId }
            try {
                val service = PrimpyServiceProvider.getService()
                // Non-PGA ids and PGA ids go in separate arguments, each null when empty, and the
                // top-golfers argument is sent only when PGA ids exist.
                val response = service.getScoresByEventId(
                    -3,
                    RequestHelper.getHomeLeagueSpecificQueryMap(events.map { it.primpyLeague }.toTypedArray()),
                    events.filter { it.primpyLeague != "pga" }.joinToString(",") { it.eventId }.takeIf { it.isNotEmpty() },
                    pgaEvents.takeIf { it.isNotEmpty() },
                    "pga:$topGolfersNumber".takeIf { pgaEvents.isNotEmpty() },
                    additionalRequestQueryMap
                )
                // The lock is held for the whole rebuild so other methods never see a new
                // container alongside old models.
                synchronized(scoresContainerLock) {
                    primpyScoresContainer = response.body()
                    val scoresEvents = arrayListOf<BaseScoreboardEvent>()
                    // One pass builds the models and the topics together; when the factory returns
                    // null, the event yields neither a model nor a topic, and mapNotNull drops
                    // events that get no topic.
                    val listOfTopicsToGet = getAllEvents().mapNotNull { primpyEvent ->
                        val video = primpyEvent.gameId?.let { highlights?.getVideoByGameId(it) }
                        // Because && binds tighter than ||, a status 0 or 3 event with a null
                        // startTime counts its start as 0, so the difference is negative and it
                        // always passes the 30-minute check.
                        ScoreboardEventFactory.createModel(primpyEvent, video, false, scoresFormatConfig)?.let { scoreboardEvent ->
                            scoresEvents.add(scoreboardEvent)
                            // In prod only events in progress, or with status 0/3 starting within 30 minutes, get a topic
                            if (!TorqHelper.useProd() ||
                                (scoreboardEvent.eventStatus == 0 ||
                                    scoreboardEvent.eventStatus == 3) &&
                                (scoreboardEvent.startTime?.time ?: 0L) -
                                    System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(30) ||
                                EventStatus.hasStartedButNotFinished(scoreboardEvent.eventStatus)
                            ) {
                                // League 29 topics use the event id instead of the game abbreviation
                                if (primpyEvent.leagueConstantInt == 29) {
                                    TorqHelper.getScoreboardTopicFromSportCode(scoreboardEvent.leagueCode) + primpyEvent.eventId
                                } else {
                                    TorqHelper.getScoreboardTopicFromSportCode(scoreboardEvent.leagueCode) + primpyEvent.gameAbbr
                                }
                            } else {
                                null
                            }
                        }
                    }
                    Diagnostics.v(TAG) { "scores topics to get $listOfTopicsToGet" }
                    // postValue is used because this runs off the main thread.
                    topicsLiveData.postValue(listOfTopicsToGet)

                    val orderedScoresEvents = getEventsByOriginalOrder(scoresEvents)
                    // Kept so the highlights step and later rebuilds work from the same models.
                    scoreboardEvents.addAll(orderedScoresEvents)
                    eventsLiveData.postValue(orderedScoresEvents)
                }
            } catch (e: IOException) {
                // Only IOException is caught; on failure nothing is posted and scoreboardEvents
                // keeps its prior contents.
                Diagnostics.w(TAG, "Error getting scores data: $e")
            }

            // A copy is taken under the lock so the suspending highlights request runs without
            // holding it.
            val scoreboardEvents =  synchronized(scoresContainerLock) {
                this@ScoreboardTorqHandler.scoreboardEvents.toList()
            }
            if (isActive && highlightsEnabled && scoreboardEvents.isNotEmpty()) {
                val result = highlightsRequestManager?.let { manager ->
                    val scoresMapForHighlights = HighlightsHelper.buildScoresMapForHighlights(scoreboardEvents)
                    manager.requestHighlightsSuspend(scoresMapForHighlights)
                }
                // A missing manager, a failed result or an empty body each still mark the work
                // complete, so observers are not left waiting.
                if (result != null && result.isSuccess) {
                    result.getOrNull()?.let { highlightsResponse ->
                        addHighlights(highlightsResponse)
                    } ?: run {
                        isScoresAndHighlightsCompleted.postValue(true)
                    }
                } else {
                    isScoresAndHighlightsCompleted.postValue(true)
                }
            } else {
                isScoresAndHighlightsCompleted.postValue(true)
            }
        }
    }

    /**
     * Rebuilds the models from the stored container and the current highlights; topics are not
     * recomputed and nothing is fetched.
     */
    fun notifyFavoritesUpdated() {
        synchronized(scoresContainerLock) {
            val scoresEvents = arrayListOf<BaseScoreboardEvent>().apply {
            getAllEvents().forEach { primpyEvent ->
                val video = primpyEvent.gameId?.let { highlights?.getVideoByGameId(it) }
                ScoreboardEventFactory.createModel(primpyEvent, video, false, scoresFormatConfig)?.let {
                    add(it)
                }
            }
            }

            // Clearing first makes the rebuilt list replace the old one rather than append to it.
            scoreboardEvents.clear()
            val orderedScoresEvents = getEventsByOriginalOrder(scoresEvents)
            scoreboardEvents.addAll(orderedScoresEvents)
            eventsLiveData.postValue(orderedScoresEvents)
        }
    }

    /**
     * Stores the highlights so later rebuilds in notifyFavoritesUpdated reuse the matched videos.
     */
    private fun addHighlights(highlights: VideoModel) {
        synchronized(scoresContainerLock) {
            this.highlights = highlights
            val scoresEvents = arrayListOf<BaseScoreboardEvent>().apply {
                getAllEvents().forEach { primpyEvent ->
                    val video = primpyEvent.gameId?.let { highlights.getVideoByGameId(it) }
                    ScoreboardEventFactory.createModel(primpyEvent, video, false, scoresFormatConfig)?.let {
                        add(it)
                    }
                }
            }

            scoreboardEvents.clear()
            val orderedScoresEvents = getEventsByOriginalOrder(scoresEvents)
            scoreboardEvents.addAll(orderedScoresEvents)
            eventsLiveData.postValue(orderedScoresEvents)
            isScoresAndHighlightsCompleted.postValue(true)
        }
    }

    /**
     * Gets the favorite games and events from the home scores container
     */
    private fun getAllEvents(): List<PrimpyScoreboardEvent> {
        // Games come before events; the nested synchronized on the same lock is reentrant, so
        // callers already holding it do not block.
        return arrayListOf<PrimpyScoreboardEvent>().apply {
            // Favorite events
            synchronized(scoresContainerLock) {
                primpyScoresContainer?.homeScoresList?.favorites?.games?.let { addAll(it) }
                primpyScoresContainer?.homeScoresList?.favorites?.events?.let { addAll(it) }
            }
        }
    }

    /**
     * Returns the models in constructor order, matched by eventCbsId as a string against eventId;
     * e.g. events "5","7" with models for 7 then 5 give [5, 7], and events without a model are
     * left out.
     */
    private fun getEventsByOriginalOrder(updatedEvents: List<BaseScoreboardEvent>): List<BaseScoreboardEvent> {
        val res = arrayListOf<BaseScoreboardEvent>()
        events.forEach { event ->
            updatedEvents.firstOrNull {
                it.eventCbsId.toString() == event.eventId
            }?.let { res.add(it) }
        }

        return res
    }

    companion object {
        private const val TAG = "ScoreboardTorqHandler"
    }
}
