/*
 * Builds the shots drawn on a shot chart from a basketball or hockey plays payload, applying the
 * user's chart filters. Each buildFilteredPlays overload first keeps the plays that pass
 * filterPayload, which checks period, then team and player, then made or missed. It then turns the
 * kept plays into ChartedShotModel objects through the matching build overload and drops any that
 * build rejects. The result keeps payload order.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.model

import com.cydevia.eventdetails.v2.basketball.plays.ui.model.PlayModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlay
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysPayload

/**
 * A model that decides which plays have a shot chart visualization
 */
data class ShotChartModel(
    val shots: ArrayList<ChartedShotModel>
) {
    companion object {

        /**
         * A play can pass the filters and still be missing from the result, for example a free
         * throw or a play with no shot location, because build rejects it after filtering.
         */
        fun buildFilteredPlays(
            playsPayload: PlaysPayload,
            shotChartFilters: ShotChartFilters,
            gameMetaModel: GameTrackerMetaModel,
            currentPeriodOrQuarter: Int
        ): ShotChartModel {
            val chartedShots = arrayListOf<ChartedShotModel>()

            // filter payload by specified filters
            val filteredPlays = arrayListOf<PlayModel>()
            playsPayload.plays.forEach { playModel ->
                val match = filterPayload(playModel.period, playModel.relatedTeamId, playModel.shootingPlayer, playModel.scoringPlay, shotChartFilters, gameMetaModel, currentPeriodOrQuarter)
                if (match) {
                    filteredPlays.add(playModel)
                }
            }
            // make shot charted models from picked filtered plays
            filteredPlays.forEach { playModel ->
                val shot = ChartedShotModel.build(playModel)
                if(shot != null) {
                    chartedShots.add(shot)
                }
            }
            return ShotChartModel(chartedShots)
        }

        /**
         * Uses the same two passes as the basketball overload, with isScoring serving as the
         * made-shot flag.
         */
        fun buildFilteredPlays(
            playsPayload: HockeyPlaysPayload,
            shotChartFilters: ShotChartFilters,
            gameMetaModel: GameTrackerMetaModel,
            currentPeriodOrQuarter: Int
        ): ShotChartModel {
            val chartedShots = arrayListOf<ChartedShotModel>()

            // filter payload by specified filters
            val filteredPlays = arrayListOf<HockeyPlay>()
            playsPayload.plays.forEach { playModel ->
                val match = filterPayload(playModel.period, playModel.relatedTeamId, playModel.shootingPlayer, playModel.isScoring, shotChartFilters, gameMetaModel, currentPeriodOrQuarter)
                if (match) {
                    filteredPlays.add(playModel)
                }
            }
            // make shot charted models from picked filtered plays
            filteredPlays.forEach { playModel ->
                val shot = ChartedShotModel.build(playModel)
                if(shot != null) {
                    chartedShots.add(shot)
                }
            }
            return ShotChartModel(chartedShots)
        }

        /**
         * Returns true only when every check passes and stops at the first failure; isShotMade
         * selects which of the team's made or missed flags applies.
         */
        private fun filterPayload(period: String?, relatedTeamId: String?, playerId: String?, isShotMade: Boolean, shotChartFilters: ShotChartFilters, gameMetaModel: GameTrackerMetaModel, currentPeriodOrQuarter: Int): Boolean {
            // check period first: -2 matches every period, -1 the current one
            val matchPeriod = if(shotChartFilters.period == -2 || (shotChartFilters.period == -1 && period != null && currentPeriodOrQuarter == period.toInt()) || (period != null && shotChartFilters.period == period.toInt()) ) {
                true
            } else {
                false
            }
            if(!matchPeriod) {
                return false
            }

            // check team and player second
            val teamId = relatedTeamId?.toInt()
            val matchPlayerId = when(teamId) {
                gameMetaModel.awayTeam.id -> {
                    // away team, now check player
                    val filteredByAwayPlayerId = shotChartFilters.awayPlayerId
                    val filteredPlayer = filteredByAwayPlayerId == playerId || filteredByAwayPlayerId == ShotChartFilters.PLAYER_ALL
                    // With both away made and missed flags off, no away shot passes; with both on,
                    // every away shot by a matching player passes.
                    if(filteredPlayer) {
                        // check shot made or missed
                        (shotChartFilters.awayMadeShots && isShotMade) || (shotChartFilters.awayMissedShots && !isShotMade)
                    } else {
                        // failed player check
                        false
                    }
                }
                gameMetaModel.homeTeam.id -> {
                    // home team, now check player
                    val filteredByHomePlayerId = shotChartFilters.homePlayerId
                    // The home side applies the same player and made/missed rules, using the home
                    // filter fields.
                    val filteredPlayer = filteredByHomePlayerId == playerId || filteredByHomePlayerId == ShotChartFilters.PLAYER_ALL
                    if(filteredPlayer) {
                        // check shot made or missed
                        (shotChartFilters.homeMadeShots && isShotMade) || (shotChartFilters.homeMissedShots && !isShotMade)
                    } else {
                        // failed player check
                        false
                    }
                }
                else -> {
                    // failed team check
                    false
                }
            }

            return matchPlayerId
        }
    }
}
