/*
 * Connects highlight videos with scoreboard events. addHighlightsToScoresInPayload pairs each
 * video with each score whose gameId equals the video's related game id. For each pair it builds
 * an event carrying the Sportsline flag from ExpertPicksScoresModel and writes it into
 * ScoresViewModelPayload. getHighlightFromModel finds the video for a single game. The two
 * buildScoresMapForHighlights overloads collect the ids of final events, grouped by league
 * description.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory

object HighlightsHelper {
    fun addHighlightsToScoresInPayload(
            scores: List<PrimpyScoreboardEvent>?,
            videos: VideoModel?,
            scoresViewModelPayload: ScoresViewModelPayload,
            fromhomeScoresFavoriteSection: Boolean,
            expertPicksScoresModel: ExpertPicksScoresModel?
    ): Boolean {
        var wasPayloadModified = false

        if (scores == null) return false
        if (videos == null || videos.videoList == null) return false

        // This is a nested loop, so its cost is the number of videos times the number of scores.
        // When several videos relate to the same game, that event is rebuilt and passed to
        // updateEvent once for each such video, in list order.
        videos.videoList.forEach { video ->
            val gameId = video.getRelatedGameId()
            scores.forEach { event ->
                event.gameId?.let { eventGameId ->
                    if (eventGameId == gameId) {
                        // match.  add video to the ScoresModel

                        val scoreFeatured = if (fromhomeScoresFavoriteSection) {
                            scoresViewModelPayload.featuredEvents?.any { featuredEvent ->
                                featuredEvent.eventCbsId == event.gameId
                            } == true
                        } else {
                            false
                        }

                        // add the model
                        val isExpertPicks = expertPicksScoresModel?.isSportslineDisplayedByGameId(event.gameId)
                                ?: false
                        // A null result from createModel is skipped and leaves wasPayloadModified
                        // unchanged, the same as in the expert-picks path.
                        ScoreboardEventFactory.createModel(event, video, scoreFeatured, DEFAULT_SCOREBOARD_CONFIG, isExpertPicks)?.let {
                            if (fromhomeScoresFavoriteSection) {
                                it.setFavoritesLeague()
                            }
                            scoresViewModelPayload.updateEvent(updatedEvent = it, updateFavorites = fromhomeScoresFavoriteSection, updateFeaturedEvent = scoreFeatured)
                            wasPayloadModified = true
                        }
                    }
                }
            }
        }

        return wasPayloadModified
    }

    /**
     * Returns the last video in the list whose related game id matches. It returns null when
     * either argument is null, when the video list is null, or when no video matches.
     */
    fun getHighlightFromModel(videoList: VideoModel?, gameId: Int?): RelatableVideo? {
        if (videoList == null || gameId == null) {
            return null
        }

        videoList.videoList?.lastOrNull { it.getRelatedGameId() == gameId }?.let {
            return it
        }

        return null
    }

    /**
     * Favorites are gathered first, then each league's scores. An event that appears in both is
     * stored only once per league, because addEligibleEventsToMap skips ids that are already in
     * the list.
     */
    fun buildScoresMapForHighlights(payload: ScoresViewModelPayload): Map<String, ArrayList<String>> {
        val result = HashMap<String, ArrayList<String>>()

        payload.getFavorites()?.forEach {
            addEligibleEventsToMap(it, result)
        }

        payload.getLeagues().forEach { leagueCode ->
            payload.getScores(leagueCode)?.forEach {
                addEligibleEventsToMap(it, result)
            }
        }

        return result
    }

    fun buildScoresMapForHighlights(events: List<BaseScoreboardEvent>): Map<String, ArrayList<String>> {
        val result = HashMap<String, ArrayList<String>>()

        events.forEach {
            addEligibleEventsToMap(it, result)
        }

        return result
    }

    /**
     * Example: final events with eventCbsId 10, 11 and again 10, all in league 5, give one entry
     * under league 5's description holding ["10", "11"] in insertion order. Events that are not
     * final add nothing.
     */
    private fun addEligibleEventsToMap(event: BaseScoreboardEvent, eventIdsByLeagueMap: HashMap<String, ArrayList<String>>) {
        // league code 29 is never collected
        if (event.leagueCode != 29 && isEventFinal(event)) {
            // The map is keyed by the description from leagueDescFromId rather than by the numeric
            // code. Any codes that map to the same description therefore share one list.
            val leagueAbbrev = Constants.leagueDescFromId(event.leagueCode)
            var eventIdsForSport = eventIdsByLeagueMap[leagueAbbrev]
            if (eventIdsForSport == null) {
                eventIdsForSport = ArrayList()
                eventIdsByLeagueMap[leagueAbbrev] = eventIdsForSport
            }

            val eventId = event.eventCbsId.toString()
            if (!eventIdsForSport.contains(eventId)) {
                eventIdsForSport.add(eventId)
            }
        }
    }

    private fun isEventFinal(event: BaseScoreboardEvent): Boolean {
        // event status 2 is final
        return 2 == event.eventStatus
    }
}
