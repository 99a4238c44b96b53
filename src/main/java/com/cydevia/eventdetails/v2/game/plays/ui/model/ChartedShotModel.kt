/*
 * Turns a basketball PlayModel or a HockeyPlay into one plottable shot, or null when the play
 * lacks a shooter, team or location. ShotChartModel calls these builders after its own filtering.
 */
package com.cydevia.eventdetails.v2.game.plays.ui.model

import com.cydevia.eventdetails.v2.basketball.plays.ui.model.PlayModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlay

/**
 * Because playId is a constructor property, it still takes part in the generated equals and
 * hashCode even though it is private.
 */
data class ChartedShotModel(
    private val playId: String?,
    val period: String?,
    val teamId: String,
    val playerId: String,
    val locationXY: Pair<Int, Int>,
    val shotMade: Boolean,
    val shotOnLeftSideOfCourt: Boolean = false,
) {
    companion object {
        fun build(playModel: PlayModel): ChartedShotModel? {
            val playerId = playModel.shootingPlayer
            val teamId = playModel.relatedTeamId
            val location = playModel.shotLocation
            // A null isFreeThrow also fails the == false test, so only plays known not to be free
            // throws are charted, and an empty shooter id is rejected like a null one.
            return if (playerId?.isNotEmpty() == true && location != null && teamId != null && playModel.isFreeThrow == false) {
                ChartedShotModel(
                    playModel.playId,
                    playModel.period,
                    teamId,
                    playerId,
                    location,
                    playModel.scoringPlay, shotOnLeftSideOfCourt = playModel.shotOnLeftSideOfCourt ?: false)
            } else {
                null
            }
        }

        fun build(playModel: HockeyPlay): ChartedShotModel? {
            val playerId = playModel.shootingPlayer
            val teamId = playModel.relatedTeamId
            val location = playModel.shotLocation
            // Hockey plays skip the free-throw check and leave shotOnLeftSideOfCourt at its false
            // default.
            return if (playerId?.isNotEmpty() == true && location != null && teamId != null) {
                ChartedShotModel(
                    playModel.playId,
                    playModel.period,
                    teamId,
                    playerId,
                    location,
                    playModel.isScoring)
            } else {
                null
            }
        }
    }
}
