/*
 * Turns the result of an expert-picks count query into a map from game id string to whether that
 * game has any expert picks. build produces the model. The companion's payload method then runs
 * each raw score through ScoreboardEventFactory with that Sportsline flag, the featured-event
 * check and any matching highlight, and writes each resulting event back into the shared
 * ScoresViewModelPayload.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.common.video.model.VideoModel
import com.cydevia.helios.ExpertPicksCountByGameIdsQuery
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEventFactory
import com.cydevia.utils.SafeLet

data class ExpertPicksScoresModel(
        val gameIdHasExpertPicksMap: Map<String, Boolean>
) {
    companion object {
        /**
         * Returns null when the response has no games, so callers get no model rather than an
         * empty one. Games with a null id or a null count are skipped. A count of 0 maps to false,
         * so a game with zero picks and a game that is absent both read as false later. If an id
         * appears twice, the later entry overwrites the earlier one.
         */
        fun build(response: ExpertPicksCountByGameIdsQuery.Data): ExpertPicksScoresModel? {
            if (response.games.isEmpty()) {
                return null
            }
            val gameIdHasExpertPicksMap = mutableMapOf<String, Boolean>()
            response.games.forEach{
                SafeLet.safeLet(it?.id, it?.expertPicks?.totalCount){ gameId, totalCount ->
                    gameIdHasExpertPicksMap[gameId] = totalCount > 0
                }
            }
            return ExpertPicksScoresModel(gameIdHasExpertPicksMap)
        }

        fun addSportslineDisplayedToScoresInPayload(
                scores: List<PrimpyScoreboardEvent>?,
                expertPicksScoresModel: ExpertPicksScoresModel?,
                scoresViewModelPayload: ScoresViewModelPayload,
                isFromHomeScoresFavoriteSection: Boolean,
                highlightsVideoModel: VideoModel?
        ): Boolean {
            if (scores == null) {
                return false
            }

            var wasPayloadModified = false
            scores.forEach { score ->
                val scoreIsLinkedWithSportline = score.gameId?.let { gameId ->
                    // Note: If it is not found in the map it is considered false
                    expertPicksScoresModel?.gameIdHasExpertPicksMap?.get(gameId.toString()) ?: false
                } ?: false

                // Featured status is looked up only for the home favorites section; everywhere
                // else each score is treated as not featured. A score counts as featured when a
                // featured event's eventCbsId equals the score's gameId.
                val scoreFeatured = if(isFromHomeScoresFavoriteSection){
                    scoresViewModelPayload.featuredEvents?.any { featuredEvent ->
                        featuredEvent.eventCbsId == score.gameId
                    } == true
                } else {
                    false
                }

                // add the model
                val scoreboardEvent = ScoreboardEventFactory.createModel(
                        event = score,
                        highlight = score.gameId?.let { gameId -> highlightsVideoModel?.getVideoByGameId(gameId) },
                        isScoresFeaturedEvent = scoreFeatured,
                        scoreboardFormatConfig = DEFAULT_SCOREBOARD_CONFIG,
                        isSportslineDisplayed = scoreIsLinkedWithSportline
                )
                // createModel may return null. Such scores are skipped and do not count as a
                // change. The Boolean result tells the caller whether at least one event was
                // passed to updateEvent.
                if (scoreboardEvent != null) {
                    if (isFromHomeScoresFavoriteSection) {
                        scoreboardEvent.setFavoritesLeague()
                    }
                    scoresViewModelPayload.updateEvent(
                            updatedEvent = scoreboardEvent,
                            updateFavorites = isFromHomeScoresFavoriteSection,
                            updateFeaturedEvent = scoreFeatured
                    )
                    wasPayloadModified = true
                }
            }
            return wasPayloadModified
        }
    }

    /**
     * The map keys are strings, so the Int id is converted before lookup. A null id, a missing key
     * or a false value all give false.
     */
    fun isSportslineDisplayedByGameId(gameId: Int?): Boolean {
        return gameId?.let { nonNullGameId ->
            gameIdHasExpertPicksMap[nonNullGameId.toString()] == true
        } ?: false
    }
}
